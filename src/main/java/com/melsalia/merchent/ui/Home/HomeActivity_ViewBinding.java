/*
 * Binds HomeActivity's client-name text, grid and container views from the given root view, and
 * clears them again on unbind.
 */
package com.melsalia.merchent.ui.Home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Unbind works once; the target is dropped, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClientName = null;
    target.recyclerView = null;
    target.container = null;
  }
}
