/*
 * Binds SplashScreenActivity's views for Butter Knife. The constructor finds the version label and
 * update container by ID and stores them in the activity's fields. It also wires the update button
 * to onBtnUpdateAppClick through a debouncing listener. unbind clears those fields and the
 * listener, and it works only once.
 */
package com.melsalia.merchent.ui.Splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View updateAppButton;

  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or has the wrong type.
    // The description string is used in that error.
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
    target.updateContainer = Utils.findRequiredViewAsType(source, R.id.updateContainer, "field 'updateContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_updateApp, "method 'onBtnUpdateAppClick'");
    updateAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUpdateAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionLabel = null;
    target.updateContainer = null;

    updateAppButton.setOnClickListener(null);
    updateAppButton = null;
  }
}
