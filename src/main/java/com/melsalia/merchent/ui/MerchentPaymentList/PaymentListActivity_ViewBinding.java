package com.melsalia.merchent.ui.MerchentPaymentList;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.ViewFinder;

/**
 * Assigns each bound view field of the activity from the source view by id. The quoted text passed
 * with each lookup names the target field.
 */
public class PaymentListActivity_ViewBinding implements Unbinder {
    private PaymentListActivity target;

    public PaymentListActivity_ViewBinding(PaymentListActivity target, View source) {
        this.target = target;

        target.tvHeaderTitle = ViewFinder.findView(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.recyclerView = ViewFinder.findView(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = ViewFinder.findView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.activityContainer = ViewFinder.findView(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    }

}
