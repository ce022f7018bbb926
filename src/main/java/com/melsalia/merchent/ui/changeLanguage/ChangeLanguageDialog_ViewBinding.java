/*
 * Connects ChangeLanguageDialog to its inflated layout. The constructor stores the spinner, the
 * okay button and the container in the dialog's fields and routes okay clicks to okayButton.
 * unbind clears those fields and the listener, and works only once.
 */
package com.melsalia.merchent.ui.changeLanguage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeLanguageDialog_ViewBinding implements Unbinder {
  private ChangeLanguageDialog target;

  private View viewOkay;

  public ChangeLanguageDialog_ViewBinding(final ChangeLanguageDialog target, View source) {
    this.target = target;

    View view;
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.LanguageSpinner, "field 'languageSpinner'", Spinner.class);
    // The okay button is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_okay, "field 'OkayButton' and method 'okayButton'");
    target.OkayButton = Utils.castView(view, R.id.btn_okay, "field 'OkayButton'", Button.class);
    viewOkay = view;
    // Debounced, so quick repeated taps do not run okayButton, with its save and restart, more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okayButton(v);
      }
    });
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeLanguageDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSpinner = null;
    target.OkayButton = null;
    target.activityContainer = null;

    viewOkay.setOnClickListener(null);
    viewOkay = null;
  }
}
