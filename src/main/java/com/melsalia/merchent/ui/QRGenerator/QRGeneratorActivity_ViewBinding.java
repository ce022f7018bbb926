/*
 * Wires QRGeneratorActivity to its layout in Butter Knife's generated-binding form. The
 * constructor looks up each view by id, casts it and stores it in the activity's package-private
 * field, then attaches a debounced click listener to the generate button that calls
 * onBtnGenerateQrClick. unbind reverses this by clearing the fields and the listener.
 */
package com.melsalia.merchent.ui.QRGenerator;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QRGeneratorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private QRGeneratorActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnGenerateQr;

  public QRGeneratorActivity_ViewBinding(final QRGeneratorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view has another type.
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.amountInfo = Utils.findRequiredViewAsType(source, R.id.amountInfo, "field 'amountInfo'", RelativeLayout.class);
    target.linearAmount = Utils.findRequiredViewAsType(source, R.id.linear_amount, "field 'linearAmount'", LinearLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currencyCode, "field 'tvCurrencyCode'", TextView.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeLayout, "field 'qrCodeLayout'", RelativeLayout.class);
    target.qrimage = Utils.findRequiredViewAsType(source, R.id.qrimage, "field 'qrimage'", ImageView.class);
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_generateQr, "method 'onBtnGenerateQrClick'");
    btnGenerateQr = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap starts only one generation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnGenerateQrClick();
      }
    });
  }

  @Override
  public void unbind() {
    QRGeneratorActivity target = this.target;
    // A second unbind call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContainer = null;
    target.tvHeaderTitle = null;
    target.amountInfo = null;
    target.linearAmount = null;
    target.etAmount = null;
    target.tvCurrencyCode = null;
    target.qrCodeLayout = null;
    target.qrimage = null;
    target.toolbar = null;

    btnGenerateQr.setOnClickListener(null);
    btnGenerateQr = null;
  }
}
