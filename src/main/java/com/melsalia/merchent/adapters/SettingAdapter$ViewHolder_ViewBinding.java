/*
 * Fills the view fields of a SettingAdapter.ViewHolder from an inflated row, and later clears
 * them. The constructor looks up each view by id in the source view and assigns it to the holder.
 * unbind nulls those same fields and drops the target reference, so a second unbind call throws
 * instead of running again.
 */
package com.melsalia.merchent.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class SettingAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    private SettingAdapter.ViewHolder target;

    public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup needs the id to exist in source with the given view type; the quoted field
        // name is only used in the error raised when it does not.
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgArrowIcon = Utils.findRequiredViewAsType(source, R.id.img_arrow_icon, "field 'imgArrowIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.tvTitle = null;
        target.imgArrowIcon = null;
    }
}
