/*
 * Fills the activity's view fields from an inflated layout root and wires the send button's click
 * to onBtnProcessToSendClick. unbind undoes both. The constructor needs the layout already
 * inflated. unbind works once, and afterwards the activity's view fields are null.
 */
package com.melsalia.merchent.ui.merchantToMerchant;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantToMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MerchantToMerchantActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View processToSendView;

  public MerchantToMerchantActivity_ViewBinding(final MerchantToMerchantActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: if an id is missing or the view has another type, the ButterKnife
    // helper throws. The quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", SegmentedGroup.class);
    target.radioMobileNumber = Utils.findRequiredViewAsType(source, R.id.radio_mobileNumber, "field 'radioMobileNumber'", RadioButton.class);
    target.radioAlias = Utils.findRequiredViewAsType(source, R.id.radio_alias, "field 'radioAlias'", RadioButton.class);
    target.etRecipientService = Utils.findRequiredViewAsType(source, R.id.et_recipientService, "field 'etRecipientService'", EditText.class);
    target.etRecipientAlias = Utils.findRequiredViewAsType(source, R.id.et_recipientAlias, "field 'etRecipientAlias'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_processToSend, "method 'onBtnProcessToSendClick'");
    processToSendView = view;
    // Clicks reach onBtnProcessToSendClick through DebouncingOnClickListener's doClick, not a plain
    // OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProcessToSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantToMerchantActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity with no references to views from this layout.
    target.container = null;
    target.tvHeaderTitle = null;
    target.radioGroup = null;
    target.radioMobileNumber = null;
    target.radioAlias = null;
    target.etRecipientService = null;
    target.etRecipientAlias = null;
    target.etAmount = null;
    target.tvCurrencyCode = null;
    target.etNote = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through the captured target.
    processToSendView.setOnClickListener(null);
    processToSendView = null;
  }
}
