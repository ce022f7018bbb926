/*
 * Assigns ForgetPasswordDialog's annotated view fields from the inflated layout and clears them
 * again. The constructor looks up all eight views by id and type and throws if any is missing. It
 * sets no click listeners, which leaves the submit button to the fragment. unbind nulls the fields
 * and its own target reference, and a second call throws.
 */
package com.melsalia.merchent.ui.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
  private ForgetPasswordDialog target;

  /**
   * ButterKnife.bind in onCreateView constructs this, so every field is set before setHeaderTitle
   * and the later setup steps use them.
   */
  public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmNewPassword, "field 'etConfirmNewPassword'", EditText.class);
    target.SubmitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'SubmitButton'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later call to validateInputs or applyLengthFilters on the
    // fragment would hit null fields.
    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.etPinCode = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.SubmitButton = null;
    target.container = null;
  }
}
