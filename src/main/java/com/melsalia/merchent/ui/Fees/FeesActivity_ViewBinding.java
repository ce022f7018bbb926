package com.melsalia.merchent.ui.Fees;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solsaria.zain.merchant.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class FeesActivity_ViewBinding
        implements Unbinder
{
    private FeesActivity target;
    /**
     * Kept so the submit button's view stays referenced for the binding's lifetime.
     */
    private View viewSubmit;

    public FeesActivity_ViewBinding(final FeesActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.etRecipient = ViewFinder.findRequiredViewAsType(source, R.id.etRecipient, "field 'etRecipient'", EditText.class);
        target.etAmount = ViewFinder.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.etFees = ViewFinder.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", EditText.class);
        target.etTotalAmount = ViewFinder.findRequiredViewAsType(source, R.id.etTotalAmount, "field 'etTotalAmount'", EditText.class);
        target.etNote = ViewFinder.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        target.etPinCode = ViewFinder.findRequiredViewAsType(source, R.id.et_PinCode, "field 'etPinCode'", EditText.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputLayoutEtNote = ViewFinder.findRequiredViewAsType(source, R.id.inputLayout_etNote, "field 'inputLayoutEtNote'", TextInputLayout.class);
        target.activityContainer = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'activityContainer'", LinearLayout.class);
        // The description names the onClick method this button calls.
        view = ViewFinder.findRequiredView(source, R.id.btn_Submit, "method 'onClick'");
        viewSubmit = view;
        // The click goes through DebouncedClickListener's doClick, not a plain OnClickListener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }
}
