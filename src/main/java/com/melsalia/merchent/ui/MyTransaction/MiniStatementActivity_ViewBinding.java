/*
 * Binds the four view fields of MiniStatementActivity from the inflated layout and nulls them
 * again on unbind.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class MiniStatementActivity_ViewBinding implements Unbinder {
    private MiniStatementActivity target;

    public MiniStatementActivity_ViewBinding(MiniStatementActivity target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        // The quoted field name is what ButterKnife reports if the recyclerView id is absent or is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MiniStatementActivity target = this.target;
        // A binding is single-use: once target is null, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.mRecyclerView = null;
        // Clearing the fields drops the activity's references to its views, and any later use of
        // them sees null.
        target.activityContainer = null;
        target.toolbar = null;
    }
}
