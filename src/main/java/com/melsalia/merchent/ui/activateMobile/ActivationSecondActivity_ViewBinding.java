/*
 * Connects ActivationSecondActivity's fields and its four click handlers to views in its layout,
 * and removes them again in unbind. For request-code and skip, one looked-up view is both cast
 * into a field and given a listener. Previous and next only get listeners. Each debouncing
 * listener forwards to the matching method on the activity. unbind clears the target first, so a
 * second call throws IllegalStateException, and then it nulls every field and detaches all four
 * listeners.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivationSecondActivity_ViewBinding implements Unbinder {
  private ActivationSecondActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View viewRequestActivationCode;

  private View viewSkip;

  private View viewPrevious;

  private View viewNext;

  public ActivationSecondActivity_ViewBinding(final ActivationSecondActivity target, View source) {
    this.target = target;

    View view;
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.et_activationCode, "field 'etActivationCode'", EditText.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_deviceName, "field 'etDeviceName'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_requestActivationCode, "field 'tvRequestActivationCode' and method 'onRequestActivationClick'");
    // castView fails if the view with this id is not a TextView.
    target.tvRequestActivationCode = Utils.castView(view, R.id.tv_requestActivationCode, "field 'tvRequestActivationCode'", TextView.class);
    viewRequestActivationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestActivationClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_skip, "field 'skipButton' and method 'onImgbtnSkipClick'");
    // The activity later hides this button when the intent asks for HideSkip.
    target.skipButton = Utils.castView(view, R.id.imgbtn_skip, "field 'skipButton'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnSkipClick();
      }
    });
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgbtnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivationSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionLabel = null;
    target.tvTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.etActivationCode = null;
    target.etDeviceName = null;
    target.tvRequestActivationCode = null;
    target.container = null;
    target.toolbar = null;
    target.skipButton = null;

    // Each listener holds the activity, so it is removed so that the views stop referencing the
    // activity after unbinding.
    viewRequestActivationCode.setOnClickListener(null);
    viewRequestActivationCode = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
