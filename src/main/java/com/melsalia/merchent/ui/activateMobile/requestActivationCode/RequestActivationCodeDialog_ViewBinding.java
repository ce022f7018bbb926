/*
 * Connects RequestActivationCodeDialog to its inflated layout. The constructor looks up four
 * required views by ID, stores them in the dialog's fields and attaches a click listener to the
 * submit button that calls onBtnSubmitClick. unbind undoes this once by clearing the fields and
 * the listener.
 */
package com.melsalia.merchent.ui.activateMobile.requestActivationCode;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestActivationCodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private RequestActivationCodeDialog target;

  private View viewSubmit;

  public RequestActivationCodeDialog_ViewBinding(final RequestActivationCodeDialog target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the ID, instead of leaving a null field.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    viewSubmit = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, which
    // helps keep a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestActivationCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.container = null;

    // The listener is removed as well, so a later click on the kept view cannot reach the cleared
    // dialog.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
