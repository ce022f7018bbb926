package com.melsalia.merchent.ui.MyTransaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.ViewFinder;

public class MiniStatementAdapter$MyTransactionViewHolder_ViewBinding implements Unbinder {
    private MiniStatementAdapter.MyTransactionViewHolder target;

    /**
     * Fills every bound view field of a transaction row from the row view by id. This includes the
     * sender, receiver and description row containers that the adapter shows or hides. The quoted
     * text passed with each lookup names the field being set.
     */
    public MiniStatementAdapter$MyTransactionViewHolder_ViewBinding(
            MiniStatementAdapter.MyTransactionViewHolder target, View source) {
        this.target = target;

        target.tvSender = ViewFinder.findView(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
        target.tvReceiver = ViewFinder.findView(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvTime = ViewFinder.findView(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTransType = ViewFinder.findView(source, R.id.tv_transType, "field 'tvTransType'", TextView.class);
        target.tvAmount = ViewFinder.findView(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvCommissionAmount = ViewFinder.findView(source, R.id.tv_commission_amount, "field 'tvCommissionAmount'", TextView.class);
        target.tvTotalAmount = ViewFinder.findView(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvRefId = ViewFinder.findView(source, R.id.tv_refId, "field 'tvRefId'", TextView.class);
        target.tvDescription = ViewFinder.findView(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.senderRowLabel = ViewFinder.findView(source, R.id.SenderRowLabel, "field 'senderRowLabel'", LinearLayout.class);
        target.receiverRowLabel = ViewFinder.findView(source, R.id.ReceiverRowLabel, "field 'receiverRowLabel'", LinearLayout.class);
        target.descriptionRowLabel = ViewFinder.findView(source, R.id.DescriptionRowLabel, "field 'descriptionRowLabel'", LinearLayout.class);
        target.activityContainer = ViewFinder.findView(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    }

}
