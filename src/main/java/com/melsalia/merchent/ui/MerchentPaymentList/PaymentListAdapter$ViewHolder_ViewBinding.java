/*
 * Fills and clears the three view fields of a PaymentListAdapter row holder. The dollar sign in
 * the class name matches the binary name of the nested ViewHolder, which is how ButterKnife finds
 * this binding for it.
 */
package com.melsalia.merchent.ui.MerchentPaymentList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class PaymentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaymentListAdapter.ViewHolder target;

    public PaymentListAdapter$ViewHolder_ViewBinding(PaymentListAdapter.ViewHolder target,
                                                     View source) {
        this.target = target;

        // Each lookup searches the row view given to the holder, and a missing id or a wrong view
        // type throws.
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgArrowIcon = Utils.findRequiredViewAsType(source, R.id.img_arrow_icon, "field 'imgArrowIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaymentListAdapter.ViewHolder target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.tvTitle = null;
        target.imgArrowIcon = null;
    }
}
