/*
 * Binds TransactionReportDialog's views for Butter Knife. The constructor finds five views by ID
 * and stores them in the fragment's fields. It attaches a debouncing click listener to each of the
 * four buttons, so a repeat click arriving too quickly is dropped. The cancel button's listener
 * runs both methods annotated with its ID, DismissDialog first and then onBtnCancelTxReportClick.
 * unbind can run only once: it nulls the fields, removes every listener, and clears its own
 * references to the views.
 */
package com.melsalia.merchent.ui.TransactionReport;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransactionReportDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. unbind sets it to null, which is how a second unbind is detected.
   */
  private TransactionReportDialog target;

  /**
   * Each button view is kept so that unbind can remove the listener set on it.
   */
  private View cancelButton;

  private View selectFromDateButton;

  private View selectToDateButton;

  private View submitButton;

  public TransactionReportDialog_ViewBinding(final TransactionReportDialog target, View source) {
    this.target = target;

    View view;
    // Any ID missing from the inflated layout, or of the wrong view type, makes
    // findRequiredViewAsType throw. Its message names the field.
    target.tvHeadertitleBalanceinquirydialog = Utils.findRequiredViewAsType(source, R.id.tv_headertitle_balanceinquirydialog, "field 'tvHeadertitleBalanceinquirydialog'", TextView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tvToDate'", TextView.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pincode_txReport, "field 'etPinCode'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Two annotated methods share this ID, so one lookup serves both. The description string names
    // both methods for the error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel_txReport, "method 'DismissDialog' and method 'onBtnCancelTxReportClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs in this order: DismissDialog dismisses and cancels the dialog, then
        // onBtnCancelTxReportClick calls dismiss on the fragment.
        target.DismissDialog(p0);
        target.onBtnCancelTxReportClick();
      }
    });
    // The date buttons each open the picker for their own TextView: the from date here and the to
    // date next.
    view = Utils.findRequiredView(source, R.id.btn_selectFromDate, "method 'onBtnSelectFromDateClick'");
    selectFromDateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSelectFromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectToDate, "method 'onBtnSelectToDateClick'");
    selectToDateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSelectToDateClick();
      }
    });
    // Submit runs onBtnSubmitTxReportClick, which sends the request only after the inputs pass
    // validation.
    view = Utils.findRequiredView(source, R.id.btn_submit_txReport, "method 'onBtnSubmitTxReportClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitTxReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionReportDialog target = this.target;
    // Guards against a second call, since every field below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadertitleBalanceinquirydialog = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.etPinCode = null;
    target.container = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the fragment.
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
