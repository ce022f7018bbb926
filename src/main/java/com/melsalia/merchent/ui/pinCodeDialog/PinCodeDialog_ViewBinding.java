/*
 * Connects a PinCodeDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the dialog's fields and routes clicks on the submit and cancel buttons to
 * submitRequest and DismissDialog. unbind reverses this by clearing the fields and listeners, and
 * may run only once.
 */
package com.melsalia.merchent.ui.pinCodeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PinCodeDialog_ViewBinding implements Unbinder {
    private PinCodeDialog target;
    /**
     * The clicked views are kept so unbind can remove their listeners after the dialog's fields
     * are cleared.
     */
    private View submitClickListenerView;
    private View cancelClickListenerView;
    public PinCodeDialog_ViewBinding(final PinCodeDialog target, View source) {
        this.target = target;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
        // A missing id makes the lookup throw, with this description naming the field and method
        // in the message.
        submitClickListenerView = Utils.findRequiredView(source, R.id.btn_Submit, "field 'SubmitButton' and method 'submitRequest'");
        target.SubmitButton = Utils.castView(submitClickListenerView, R.id.btn_Submit, "field 'SubmitButton'", Button.class);
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the first, so a quick double tap calls submitRequest once.
        submitClickListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submitRequest(clicked);
            }
        });
        cancelClickListenerView = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'CancelButton' and method 'DismissDialog'");
        target.CancelButton = Utils.castView(cancelClickListenerView, R.id.btn_Cancel, "field 'CancelButton'", Button.class);
        cancelClickListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.DismissDialog(clicked);
            }
        });
        target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
    }
    @Override
    public void unbind() {
        PinCodeDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHeaderTitle = null;
        target.etPinCode = null;
        target.SubmitButton = null;
        target.CancelButton = null;
        target.activityContainer = null;
        submitClickListenerView.setOnClickListener(null);
        submitClickListenerView = null;
        cancelClickListenerView.setOnClickListener(null);
        cancelClickListenerView = null;
    }
}
