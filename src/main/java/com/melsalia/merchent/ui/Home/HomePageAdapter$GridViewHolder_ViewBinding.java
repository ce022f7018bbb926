/*
 * Binds a home grid cell's thumbnail and title views from the inflated row, and clears them once
 * on unbind.
 */
package com.melsalia.merchent.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class HomePageAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.GridViewHolder target;

  public HomePageAdapter$GridViewHolder_ViewBinding(HomePageAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout with the expected view types, or construction throws.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageAdapter.GridViewHolder target = this.target;
    // After the first unbind the target is gone, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.tvTitle = null;
  }
}
