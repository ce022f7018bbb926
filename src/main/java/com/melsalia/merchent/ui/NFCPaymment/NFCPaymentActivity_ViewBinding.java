/*
 * Binds NFCPaymentActivity to its layout. The constructor looks up each view in source, assigns
 * the activity fields and registers the click handlers. unbind reverses all of it: it nulls the
 * activity fields and removes the listeners, and it can succeed only once.
 */
package com.melsalia.merchent.ui.NFCPaymment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects NFCPaymentActivity's views and click handlers. The description strings name the field
 * or method reported when a required view is missing. All three buttons use
 * DebouncingOnClickListener.
 */
public class NFCPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NFCPaymentActivity target;

  /**
   * Kept so unbind can remove their listeners; submit and cancel have no activity field, so this
   * class holds the only reference to them.
   */
  private View startScanningView;
  private View submitView;
  private View cancelView;

  public NFCPaymentActivity_ViewBinding(final NFCPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.relativeAmountContainer = Utils.findRequiredViewAsType(source, R.id.relative_amountContainer, "field 'relativeAmountContainer'", RelativeLayout.class);
    target.lnrAmout = Utils.findRequiredViewAsType(source, R.id.lnrAmout, "field 'lnrAmout'", LinearLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobileNumber, "field 'etMobileNumber'", EditText.class);
    target.etPinCodeCustomer = Utils.findRequiredViewAsType(source, R.id.et_PinCodeCustomer, "field 'etPinCodeCustomer'", EditText.class);
    target.relativeScanContainer = Utils.findRequiredViewAsType(source, R.id.relative_scanContainer, "field 'relativeScanContainer'", RelativeLayout.class);
    target.qrimage = Utils.findRequiredViewAsType(source, R.id.qrimage, "field 'qrimage'", ImageView.class);
    target.labelScan = Utils.findRequiredViewAsType(source, R.id.labelScan, "field 'labelScan'", TextView.class);
    target.labelScann2 = Utils.findRequiredViewAsType(source, R.id.labelScann2, "field 'labelScann2'", TextView.class);
    target.relativePinCodeContainer = Utils.findRequiredViewAsType(source, R.id.relative_pinCodeContainer, "field 'relativePinCodeContainer'", RelativeLayout.class);
    target.subLinaerforButton = Utils.findRequiredViewAsType(source, R.id.subLinaerforButton, "field 'subLinaerforButton'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // This button is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_startScanning, "field 'startScanningButton' and method 'onBtnStartScanningClick'");
    target.startScanningButton = Utils.castView(view, R.id.btn_startScanning, "field 'startScanningButton'", Button.class);
    startScanningView = view;
    startScanningView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnStartScanningClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    submitView = view;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    NFCPaymentActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.relativeAmountContainer = null;
    target.lnrAmout = null;
    target.etAmount = null;
    target.etMobileNumber = null;
    target.etPinCodeCustomer = null;
    target.relativeScanContainer = null;
    target.qrimage = null;
    target.labelScan = null;
    target.labelScann2 = null;
    target.relativePinCodeContainer = null;
    target.subLinaerforButton = null;
    target.toolbar = null;
    target.container = null;
    target.startScanningButton = null;

    // Removing the listeners drops the anonymous classes' hold on the activity held in target.
    startScanningView.setOnClickListener(null);
    startScanningView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
