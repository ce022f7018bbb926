/*
 * Fills LoginActivity's seven view fields from a source view by id and type, and nulls them again
 * in unbind. Only fields are bound; the activity attaches its own click listeners.
 */
package com.melsalia.merchent.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.etServiceName = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.versionLabel = null;
    target.btnLogin = null;
    target.container = null;
  }
}
