/*
 * Connects ActivationThirdActivity's fields and its previous and next handlers to views in its
 * layout, and removes them again in unbind. The constructor looks up each required view by id and
 * fails on a missing view or a wrong type. Both buttons get debouncing listeners that forward to
 * the activity's handlers. unbind clears the target first, so calling it twice throws, and then it
 * nulls the fields and detaches both listeners.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivationThirdActivity_ViewBinding implements Unbinder {
  private ActivationThirdActivity target;

  /**
   * Kept only so unbind can remove the listener on the previous button.
   */
  private View viewPrevious;

  private View viewNext;

  public ActivationThirdActivity_ViewBinding(final ActivationThirdActivity target, View source) {
    this.target = target;

    View view;
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvInfoPassword = Utils.findRequiredViewAsType(source, R.id.tv_infoPassword, "field 'tvInfoPassword'", TextView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    target.tvInfoPinCode = Utils.findRequiredViewAsType(source, R.id.tv_infoPinCode, "field 'tvInfoPinCode'", TextView.class);
    target.etConfirmPinCode = Utils.findRequiredViewAsType(source, R.id.et_confirmPinCode, "field 'etConfirmPinCode'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // No field holds these buttons; the lookup exists only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.imgbtn_previous, "method 'onImgbtnPreviousClick'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_next, "method 'onImgbtnNextClick'");
    viewNext = view;
    // Debouncing keeps a quick double tap from running validation and sending the activation
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivationThirdActivity target = this.target;
    // Clearing the target before anything else makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionLabel = null;
    target.etPassword = null;
    target.tvInfoPassword = null;
    target.etConfirmPassword = null;
    target.etPinCode = null;
    target.tvInfoPinCode = null;
    target.etConfirmPinCode = null;
    target.toolbar = null;
    target.container = null;

    // Removing the listeners drops their references to the activity once the bindings are cleared.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
