/*
 * Fills a SettingsActivity's view fields from its inflated layout by id and clears them again on
 * unbind.
 */
package com.melsalia.merchent.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;
    // Each lookup throws if its id is absent or the view has a different type, naming the field in
    // the message.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeader'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
  }
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws because target is set to null before the fields are cleared; no
    // listeners were attached, so only fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvHeader = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.activityContainer = null;
  }
}
