package com.melsalia.merchent.ui.Home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.ViewFinder;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tvClientName = ViewFinder.findView(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.recyclerView = ViewFinder.findView(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = ViewFinder.findView(source, R.id.container, "field 'container'", LinearLayout.class);
  }
}
