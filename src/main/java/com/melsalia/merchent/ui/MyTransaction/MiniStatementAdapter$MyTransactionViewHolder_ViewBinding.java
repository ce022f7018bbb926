/*
 * Looks up the thirteen views of one transaction row inside that row's view and stores them in the
 * holder, then clears them on unbind. The holder reaches this through ButterKnife.bind in its
 * constructor. Every id listed here must therefore exist in row_mytransaction_item, or creating
 * the holder throws.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class MiniStatementAdapter$MyTransactionViewHolder_ViewBinding implements Unbinder {
    private MiniStatementAdapter.MyTransactionViewHolder target;

    public MiniStatementAdapter$MyTransactionViewHolder_ViewBinding(
            MiniStatementAdapter.MyTransactionViewHolder target, View source) {
        this.target = target;

        target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_transType, "field 'tvTransType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'tvCommissionAmount'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvRefId = Utils.findRequiredViewAsType(source, R.id.tv_refId, "field 'tvRefId'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // The three row labels are containers whose visibility the adapter sets. Only the receiver
        // and description rows are toggled there; the sender row stays as inflated.
        target.senderRowLabel = Utils.findRequiredViewAsType(source, R.id.SenderRowLabel, "field 'senderRowLabel'", LinearLayout.class);
        target.receiverRowLabel = Utils.findRequiredViewAsType(source, R.id.ReceiverRowLabel, "field 'receiverRowLabel'", LinearLayout.class);
        target.descriptionRowLabel = Utils.findRequiredViewAsType(source, R.id.DescriptionRowLabel, "field 'descriptionRowLabel'", LinearLayout.class);
        // The container id is looked up within the row, so this is the row's own container, not
        // the activity view with the same id.
        target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MiniStatementAdapter.MyTransactionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail with IllegalStateException.
        this.target = null;

        // Each reference is cleared, so the holder no longer points at the views of a discarded
        // row.
        target.tvSender = null;
        target.tvReceiver = null;
        target.tvTime = null;
        target.tvTransType = null;
        target.tvAmount = null;
        target.tvCommissionAmount = null;
        target.tvTotalAmount = null;
        target.tvRefId = null;
        target.tvDescription = null;
        target.senderRowLabel = null;
        target.receiverRowLabel = null;
        target.descriptionRowLabel = null;
        target.activityContainer = null;
    }
}
