/*
 * Shows a list of NamedIcon entries as settings rows in a RecyclerView. For each new row the
 * adapter inflates row_settings_item and wraps it in a ViewHolder, whose view fields ButterKnife
 * fills. On each bind it copies the entry's name and icon resource into that row. The list given
 * to the constructor is kept by reference, so its current size decides the row count, and later
 * changes to it only appear once the adapter is notified.
 */
package com.melsalia.merchent.adapters;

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

import unnamed.ContainerHelper;
import unnamed.NamedIcon;

/**
 * Binds each NamedIcon to one settings row: its name becomes the title and its icon becomes
 * the thumbnail image.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private Context context;
    private ArrayList<NamedIcon> items;

    public SettingAdapter(Context context, ArrayList<NamedIcon> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly for every count.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets matching layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_settings_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NamedIcon item = items.get(position);
        holder.tvTitle.setText(item.getName());
        holder.imgThumbnail.setImageResource(item.getIconResId());
    }

    /**
     * The holder is an inner, non-static class so its constructor can use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumbnail)
        public ImageView imgThumbnail;
        @BindView(R.id.img_arrow_icon)
        public ImageView imgArrowIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind must run before setupContainer, because tvTitle stays null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            ContainerHelper.setupContainer(context, tvTitle);
        }
    }
}
