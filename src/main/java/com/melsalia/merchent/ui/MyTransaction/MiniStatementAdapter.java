/*
 * Renders a mixed list where TextModel items become date header rows and MiniStatementModel items
 * become transaction rows. getItemViewType maps each item's class to type 1 or 2, and
 * onCreateViewHolder inflates the matching layout for that type. onBindViewHolder dispatches on
 * the holder class to bindTitle or bindTransaction. The list is held by reference, so the owner
 * adds items to it and then calls notifyDataSetChanged.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.TextModel;

public class MiniStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> items;
    private Context context;
    private String serviceName;

    /**
     * items is stored as given and may hold only TextModel and MiniStatementModel objects, since
     * binding casts each item to one of them.
     */
    public MiniStatementAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
        serviceName = AppPreferences.getInstance(context).getServiceName();
    }

    /**
     * Holder for a header row. It uses the adapter's context, which is why it is an inner class
     * and not a static one.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ContainerHelper.setupContainer(context, tvDate);
        }
    }

    public class MyTransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sender)
        TextView tvSender;

        @BindView(R.id.tv_receiver)
        TextView tvReceiver;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_transType)
        TextView tvTransType;

        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.tv_commission_amount)
        TextView tvCommissionAmount;

        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;

        @BindView(R.id.tv_refId)
        TextView tvRefId;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.SenderRowLabel)
        LinearLayout senderRowLabel;

        @BindView(R.id.ReceiverRowLabel)
        LinearLayout receiverRowLabel;

        @BindView(R.id.DescriptionRowLabel)
        LinearLayout descriptionRowLabel;

        @BindView(R.id.container)
        LinearLayout activityContainer;

        /**
         * Binding runs once per holder, so views are found by id only when a row is created, not
         * on every bind.
         */
        public MyTransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ContainerHelper.setupContainer(context, activityContainer);
        }
    }

    private void bindTransaction(MyTransactionViewHolder viewHolder,
                                 MiniStatementModel miniStatement, int position) {
        // Currency is read on each bind and appended to each money value, so 12.5 with currency
        // ABC shows as "12.5 ABC".
        String currency = AppPreferences.getInstance(context).getDefaultCurrency();
        // 12-hour clock with an AM/PM marker, for example 02:05:09 PM.
        DateFormat df = new SimpleDateFormat("hh:mm:ss a");
        Date resultTime = new Date(miniStatement.getDate());

        // Concatenating with an empty string turns a null sender into the text "null" instead of
        // throwing.
        viewHolder.tvSender.setText("" + miniStatement.getSender());
        viewHolder.tvReceiver.setText("" + miniStatement.getReceiver());
        viewHolder.tvTime.setText(df.format(resultTime));
        viewHolder.tvAmount.setText(miniStatement.getAmount() + " " + currency);

        // Both branches set visibility because holders are reused. Without the VISIBLE branch, a
        // row recycled from one with no receiver would keep the receiver row hidden.
        if (miniStatement.getReceiver() == null) {
            viewHolder.receiverRowLabel.setVisibility(View.GONE);
        } else {
            viewHolder.tvReceiver.setText("" + miniStatement.getReceiver());
            viewHolder.receiverRowLabel.setVisibility(View.VISIBLE);
        }

        viewHolder.tvRefId.setText("" + miniStatement.getReference());
        viewHolder.tvTransType.setText(" " + miniStatement.getMessageType());
        viewHolder.tvTotalAmount.setText(miniStatement.getTotalAmount() + " " + currency);
        viewHolder.tvCommissionAmount.setText(miniStatement.getCommissionAmount() + " " + currency);
        viewHolder.tvDescription.setText(miniStatement.getDescription());

        // A null description leaves the text empty from the setText above and hides its row; any
        // other value, even empty text, shows the row.
        if (miniStatement.getDescription() != null) {
            viewHolder.tvDescription.setText("" + miniStatement.getDescription());
            viewHolder.descriptionRowLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descriptionRowLabel.setVisibility(View.GONE);
        }
    }

    private void bindTitle(TitleViewHolder viewHolder, TextModel textModel, int position) {
        viewHolder.tvDate.setText(textModel.getText());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is for transactions and 1 for everything else, so every non-transaction item must
        // be a TextModel or bindTitle's cast fails.
        return items.get(position) instanceof MiniStatementModel ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {
            case 2: {
                view = LayoutInflater.from(context).inflate(R.layout.row_mytransaction_item, viewGroup, false);
                viewHolder = new MyTransactionViewHolder(view);
                break;
            }
            case 1: {
                view = LayoutInflater.from(context).inflate(R.layout.row_title_item, viewGroup, false);
                viewHolder = new TitleViewHolder(view);
                break;
            }
            default: {
                // getItemViewType only produces types 1 and 2, so items of this list never reach
                // this branch.
                viewHolder = null;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class made for this position's type, and that class always
        // matches the class of the item at that position.
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, (TextModel) items.get(position), position);
        } else if (holder instanceof MyTransactionViewHolder) {
            bindTransaction((MyTransactionViewHolder) holder,
                    (MiniStatementModel) items.get(position), position);
        }
    }
}
