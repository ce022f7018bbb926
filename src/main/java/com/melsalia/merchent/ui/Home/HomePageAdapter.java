/*
 * Shows each HomeMenuItem as a grid cell inflated from the row layout. The item count is the list
 * size, and binding copies the item's image and title at that position into a recycled holder.
 * Each holder styles its title through ContainerHelper with the adapter's context.
 */
package com.melsalia.merchent.ui.Home;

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

import java.util.List;

import unnamed.ContainerHelper;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.GridViewHolder> {
    List<HomeMenuItem> items;
    Context context;

    public HomePageAdapter(List<HomeMenuItem> items, Context context) {
        // Stores the caller's list itself. Later changes to that list reach the grid only after
        // the adapter is notified.
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HomePageAdapter.GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View gridItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_homepage_grid, viewGroup, false);
        return new HomePageAdapter.GridViewHolder(gridItem);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        HomeMenuItem item = items.get(position);
        holder.imgThumbnail.setImageResource(item.getImageResId());
        holder.tvTitle.setText(item.getTitle());
    }

    /**
     * Not static, so each holder can use the adapter's context for ContainerHelper.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before setupContainer, which reads tvTitle.
            ButterKnife.bind(this, itemView);
            ContainerHelper.setupContainer(context, tvTitle);
        }
    }
}
