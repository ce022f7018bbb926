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

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Assigns the activity's fields and the Send button handler from views in source. Every lookup is
 * required, so an id missing from the layout fails binding.
 */
public class MerchantToMerchantActivity_ViewBinding implements Unbinder {
  private MerchantToMerchantActivity target;

  private View processToSendView;

  public MerchantToMerchantActivity_ViewBinding(final MerchantToMerchantActivity target,
      View source) {
    this.target = target;

    View view;
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvHeaderTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.radioGroup = ViewFinder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", SegmentedGroup.class);
    target.radioMobileNumber = ViewFinder.findRequiredViewAsType(source, R.id.radio_mobileNumber, "field 'radioMobileNumber'", RadioButton.class);
    target.radioAlias = ViewFinder.findRequiredViewAsType(source, R.id.radio_alias, "field 'radioAlias'", RadioButton.class);
    target.etRecipientService = ViewFinder.findRequiredViewAsType(source, R.id.et_recipientService, "field 'etRecipientService'", EditText.class);
    target.etRecipientAlias = ViewFinder.findRequiredViewAsType(source, R.id.et_recipientAlias, "field 'etRecipientAlias'", EditText.class);
    target.etAmount = ViewFinder.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCurrencyCode = ViewFinder.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.etNote = ViewFinder.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    // The toolbar id is taken from com.google.android.gms.R, and the layout must hold a Toolbar
    // with that id.
    target.toolbar = ViewFinder.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_processToSend, "method 'onBtnProcessToSendClick'");
    processToSendView = view;
    // Clicks reach onBtnProcessToSendClick through DebouncedClickListener's doClick, not a plain
    // OnClickListener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProcessToSendClick();
      }
    });
  }
}
