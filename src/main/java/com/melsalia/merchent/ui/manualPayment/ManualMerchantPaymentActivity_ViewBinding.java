/*
 * Binds ManualMerchantPaymentActivity's views when built from the activity and its root view, and
 * undoes that in unbind. Sixteen fields are filled by id and type, and the Next and Submit buttons
 * get listeners. unbind may run only once: it nulls every field, then removes both button
 * listeners.
 */
package com.melsalia.merchent.ui.manualPayment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the payment activity's fields from the source view. It also routes the Next and Submit
 * clicks through DebouncingOnClickListener to the activity's methods.
 */
public class ManualMerchantPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also makes it the guard against a second unbind.
   */
  private ManualMerchantPaymentActivity target;

  /**
   * Held only so unbind can detach the Next button's listener.
   */
  private View viewBtnNext;

  /**
   * Held only so unbind can detach the Submit button's listener.
   */
  private View viewBtnSubmit;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ManualMerchantPaymentActivity_ViewBinding(final ManualMerchantPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once when the id is absent or the view's class differs; the quoted text
    // names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.layoutStageOne = Utils.findRequiredViewAsType(source, R.id.layoutStageOne, "field 'layoutStageOne'", RelativeLayout.class);
    target.chkByAlias = Utils.findRequiredViewAsType(source, R.id.chkByAlias, "field 'chkByAlias'", CheckBox.class);
    target.relativePin = Utils.findRequiredViewAsType(source, R.id.relative_pin, "field 'relativePin'", RelativeLayout.class);
    target.etServicePinCode = Utils.findRequiredViewAsType(source, R.id.et_ServicePinCode, "field 'etServicePinCode'", EditText.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.txtvCountryCode = Utils.findRequiredViewAsType(source, R.id.txtvCountryCode, "field 'txtvCountryCode'", TextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobileNumber, "field 'etMobileNumber'", EditText.class);
    target.lnrAmout = Utils.findRequiredViewAsType(source, R.id.lnrAmout, "field 'lnrAmout'", LinearLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.layoutStageTwoMerchant = Utils.findRequiredViewAsType(source, R.id.layoutStageTwoMerchant, "field 'layoutStageTwoMerchant'", RelativeLayout.class);
    target.edittextPinCodeCustomer = Utils.findRequiredViewAsType(source, R.id.edittextPinCodeCustomer, "field 'edittextPinCodeCustomer'", EditText.class);
    target.subLinaerforButton = Utils.findRequiredViewAsType(source, R.id.subLinaerforButton, "field 'subLinaerforButton'", LinearLayout.class);
    target.etRecipientAlias = Utils.findRequiredViewAsType(source, R.id.et_recipientAlias, "field 'etRecipientAlias'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The buttons are looked up as plain views because only their listeners are needed, and one
    // local is reused for both.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClick'");
    viewBtnNext = view;
    // A click arriving before the previous one has finished dispatching is dropped, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManualMerchantPaymentActivity target = this.target;
    // Throws if the bindings were already released, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvHeaderTitle = null;
    target.layoutStageOne = null;
    target.chkByAlias = null;
    target.relativePin = null;
    target.etServicePinCode = null;
    target.linear = null;
    target.txtvCountryCode = null;
    target.etMobileNumber = null;
    target.lnrAmout = null;
    target.etAmount = null;
    target.layoutStageTwoMerchant = null;
    target.edittextPinCodeCustomer = null;
    target.subLinaerforButton = null;
    target.etRecipientAlias = null;
    target.toolbar = null;

    // The listeners capture target, so removing them stops the buttons from keeping the activity
    // reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
