/*
 * Adapter that renders a list of NamedIcon items into rows inflated from row_settings_item, with
 * each row's views looked up once per holder through ButterKnife.
 */
package com.melsalia.merchent.ui.MerchentPaymentList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;

import java.util.ArrayList;

import unnamed.NamedIcon;

/**
 * Shows each NamedIcon as a row with a title and a thumbnail.
 */
public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show after a notify call; the row count
     * is its size.
     */
    private ArrayList<NamedIcon> items;

    public PaymentListAdapter(Context context, ArrayList<NamedIcon> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;

        @BindView(R.id.img_arrow_icon)
        ImageView imgArrowIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_settings_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NamedIcon settingItem = items.get(position);

        holder.tvTitle.setText(settingItem.getName());
        // The arrow icon keeps what the layout defines; only the title and thumbnail change per
        // row.
        holder.imgThumbnail.setImageResource(settingItem.getIconResId());
    }
}
