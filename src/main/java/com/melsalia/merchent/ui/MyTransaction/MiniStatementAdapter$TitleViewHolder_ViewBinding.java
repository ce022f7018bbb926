/*
 * Binds and clears the single date text view of a header row in the mini statement list.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class MiniStatementAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private MiniStatementAdapter.TitleViewHolder target;

    public MiniStatementAdapter$TitleViewHolder_ViewBinding(MiniStatementAdapter.TitleViewHolder target,
                                                            View source) {
        this.target = target;

        // Throws if row_title_item has no tv_date TextView, which would stop every header holder
        // from being created.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        MiniStatementAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already cleared.
        this.target = null;

        target.tvDate = null;
    }
}
