package com.melsalia.merchent.ui.QrMerchentPayment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class MerchantPaymentActivity_ViewBinding implements Unbinder {
  private MerchantPaymentActivity target;

  private View btnSubmit;

  private View btnCancel;

  /**
   * Binds the fields first, then wires submit and cancel. Both click listeners call back into the
   * activity.
   */
  public MerchantPaymentActivity_ViewBinding(final MerchantPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = ViewFinder.findViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etRecevierType = ViewFinder.findViewAsType(source, R.id.et_recevierType, "field 'etRecevierType'", EditText.class);
    target.etReceiver = ViewFinder.findViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.etAmount = ViewFinder.findViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.textviewCurrencyCode = ViewFinder.findViewAsType(source, R.id.tv_currency_code, "field 'textviewCurrencyCode'", TextView.class);
    target.etNotes = ViewFinder.findViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    target.toolbar = ViewFinder.findViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view variable is reused for each button. btnSubmit and btnCancel keep the views that
    // hold the listeners.
    view = ViewFinder.findView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnSubmitClick();
      }
    });
    view = ViewFinder.findView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCancelClick();
      }
    });
  }
}
