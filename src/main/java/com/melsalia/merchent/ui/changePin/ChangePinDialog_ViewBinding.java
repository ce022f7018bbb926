/*
 * Connects ChangePinDialog to its inflated layout. The constructor looks up the header, the three
 * PIN fields and the container as required views and stores them in the dialog's fields. It also
 * attaches debounced listeners that send submit clicks to onBtnSubmitClick and cancel clicks to
 * onBtnCancelClick. unbind clears the fields and both listeners, and it may run only once.
 */
package com.melsalia.merchent.ui.changePin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePinDialog_ViewBinding implements Unbinder {
  private ChangePinDialog target;

  /**
   * Kept so that unbind can remove the listeners from the same button views it set them on.
   */
  private View viewSubmit;

  private View viewCancel;

  public ChangePinDialog_ViewBinding(final ChangePinDialog target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etCurrentPin = Utils.findRequiredViewAsType(source, R.id.et_currentPin, "field 'etCurrentPin'", EditText.class);
    target.etNewPin = Utils.findRequiredViewAsType(source, R.id.et_newPin, "field 'etNewPin'", EditText.class);
    target.etConfirmNewPin = Utils.findRequiredViewAsType(source, R.id.et_confirmNewPin, "field 'etConfirmNewPin'", EditText.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    // The local view variable is reused for each button, so it has to be copied into its own field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onBtnSubmitClick'");
    viewSubmit = view;
    // Debouncing keeps a fast double tap on submit from sending the PIN change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
    // Cancel gets its own debounced listener, so a tap on cancel does not pass through validation.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinDialog target = this.target;
    // A second call throws, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etCurrentPin = null;
    target.etNewPin = null;
    target.etConfirmNewPin = null;
    target.activityContainer = null;

    // Both listeners are removed, so a click on a kept button cannot call into a dialog whose
    // views are cleared.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
