package com.melsalia.merchent.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.ViewFinder;

public class HomePageAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.GridViewHolder target;

  public HomePageAdapter$GridViewHolder_ViewBinding(HomePageAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imgThumbnail = ViewFinder.findView(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvTitle = ViewFinder.findView(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }
}
