package com.melsalia.merchent.ui.MyTransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.ViewFinder;

public class MiniStatementAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private MiniStatementAdapter.TitleViewHolder target;

    /**
     * Sets the header's date text view from the row view by id. The quoted text names the field.
     */
    public MiniStatementAdapter$TitleViewHolder_ViewBinding(MiniStatementAdapter.TitleViewHolder target,
                                                            View source) {
        this.target = target;

        target.tvDate = ViewFinder.findView(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

}
