package com.melsalia.merchent.ui.TransactionReport;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Binds five views, and binds four buttons to their handlers through debounced listeners.
 */
public class TransactionReportDialog_ViewBinding implements Unbinder {
  private TransactionReportDialog target;

  private View cancelButton;

  private View selectFromDateButton;

  private View selectToDateButton;

  private View submitButton;

  public TransactionReportDialog_ViewBinding(final TransactionReportDialog target, View source) {
    this.target = target;

    View view;
    target.tvHeadertitleBalanceinquirydialog = ViewFinder.findRequiredViewAsType(source, R.id.tv_headertitle_balanceinquirydialog, "field 'tvHeadertitleBalanceinquirydialog'", TextView.class);
    target.tvFromDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tvToDate'", TextView.class);
    target.etPinCode = ViewFinder.findRequiredViewAsType(source, R.id.et_pincode_txReport, "field 'etPinCode'", EditText.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Cancel calls DismissDialog first, then onBtnCancelTxReportClick.
    view = ViewFinder.findRequiredView(source, R.id.btn_cancel_txReport, "method 'DismissDialog' and method 'onBtnCancelTxReportClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.DismissDialog(p0);
        target.onBtnCancelTxReportClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_selectFromDate, "method 'onBtnSelectFromDateClick'");
    selectFromDateButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onBtnSelectFromDateClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_selectToDate, "method 'onBtnSelectToDateClick'");
    selectToDateButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onBtnSelectToDateClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_submit_txReport, "method 'onBtnSubmitTxReportClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onBtnSubmitTxReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionReportDialog target = this.target;
    // Unbinding works once only. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadertitleBalanceinquirydialog = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.etPinCode = null;
    target.container = null;

    // Each listener is cleared before its view reference is dropped, so no button keeps a
    // reference to the fragment.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    selectFromDateButton.setOnClickListener(null);
    selectFromDateButton = null;
    selectToDateButton.setOnClickListener(null);
    selectToDateButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
