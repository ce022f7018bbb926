/*
 * Wires MerchantPaymentActivity to its layout in Butter Knife's generated form. The constructor
 * finds each required view by id, casts it into the activity's field, and attaches debounced
 * listeners that call onBtnSubmitClick and onBtnCancelClick. unbind clears the fields, detaches
 * both listeners and refuses a second call.
 */
package com.melsalia.merchent.ui.QrMerchentPayment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a repeat call.
   */
  private MerchantPaymentActivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View btnSubmit;

  private View btnCancel;

  public MerchantPaymentActivity_ViewBinding(final MerchantPaymentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw IllegalStateException naming the
    // quoted field.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etRecevierType = Utils.findRequiredViewAsType(source, R.id.et_recevierType, "field 'etRecevierType'", EditText.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.textviewCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currency_code, "field 'textviewCurrencyCode'", TextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    btnSubmit = view;
    // The debounce state is shared by all Butter Knife debouncing listeners: after one click,
    // further clicks are ignored until the next main-thread pass, so submit and cancel tapped
    // together fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvHeaderTitle = null;
    target.etRecevierType = null;
    target.etReceiver = null;
    target.etAmount = null;
    target.textviewCurrencyCode = null;
    target.etNotes = null;
    target.toolbar = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
