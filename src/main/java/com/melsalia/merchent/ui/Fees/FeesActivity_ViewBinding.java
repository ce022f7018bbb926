/*
 * Wires FeesActivity's layout to its fields and its Submit button to its onClick method, then
 * undoes both. The constructor looks up ten views by id and stores them in the activity. It also
 * finds btn_Submit, keeps it in viewSubmit, and gives it a debouncing click listener that calls
 * target.onClick. unbind clears the fields, removes the listener and forgets the button. It drops
 * the target reference first, so calling it a second time throws.
 */
package com.melsalia.merchent.ui.Fees;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeesActivity_ViewBinding
        implements Unbinder
{
    private FeesActivity target;
    /**
     * Kept only so unbind can take the click listener off the Submit button.
     */
    private View viewSubmit;

    public FeesActivity_ViewBinding(final FeesActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.etRecipient = Utils.findRequiredViewAsType(source, R.id.etRecipient, "field 'etRecipient'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.etFees = Utils.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", EditText.class);
        target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.etTotalAmount, "field 'etTotalAmount'", EditText.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_PinCode, "field 'etPinCode'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputLayoutEtNote = Utils.findRequiredViewAsType(source, R.id.inputLayout_etNote, "field 'inputLayoutEtNote'", TextInputLayout.class);
        target.activityContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
        // findRequiredView is used because only the button's click matters, not its type; the
        // quoted method name appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onClick'");
        viewSubmit = view;
        // The click goes through DebouncingOnClickListener's doClick, not a plain OnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Clicks that arrive before the debouncer re-enables itself are dropped, so a quick
            // double tap submits only once.
            @Override
            public void doClick(View clicked) {
                // target is final in the constructor so this anonymous listener can capture it;
                // clearing this.target does not reach it, which is why unbind also removes the
                // listener.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.etRecipient = null;
        target.etAmount = null;
        target.etFees = null;
        target.etTotalAmount = null;
        target.etNote = null;
        target.etPinCode = null;
        target.toolbar = null;
        target.inputLayoutEtNote = null;
        target.activityContainer = null;

        // Removing the listener releases the anonymous class, which still holds the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
