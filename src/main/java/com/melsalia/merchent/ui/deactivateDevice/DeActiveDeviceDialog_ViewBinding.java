/*
 * Connects DeActiveDeviceDialog's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each required view by id, assigns the five fields directly on
 * the target, and attaches debounced click listeners to the submit and cancel buttons that call
 * the fragment's handlers. unbind reverses all of this, nulling the fields, removing both
 * listeners and dropping its own references, and it may run only once.
 */
package com.melsalia.merchent.ui.deactivateDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeActiveDeviceDialog_ViewBinding implements Unbinder {
  private DeActiveDeviceDialog target;

  /**
   * These button references are kept only so that unbind can detach the listeners set on them.
   */
  private View submitView;

  private View cancelView;

  public DeActiveDeviceDialog_ViewBinding(final DeActiveDeviceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails here, at bind time.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_NationalId, "field 'etNationalId'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onBtnSubmitClick'");
    submitView = view;
    // Clicks reach onBtnSubmitClick through DebouncingOnClickListener.doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "method 'onBtnCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeActiveDeviceDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.etPinCode = null;
    target.activityContainer = null;

    // Removing the listeners stops late clicks from calling into a fragment whose view fields are
    // now null.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
