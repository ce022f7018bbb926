/*
 * Shows the fee summary for a payment and sends the prepared request once the user enters a PIN of
 * the right length. onCreate binds the views, styles the container and calls initialize, which
 * loads preferences, caps the PIN field length and fills the form from the FeesModel in the
 * intent. A Submit click checks the PIN against the configured fixed length, then takes the
 * RequestModel from the same intent, adds the hashed PIN and a message id, and passes it to
 * RequestSender. Success and pending responses both show the same dialog, which leads to
 * HomeActivity.
 */
package com.melsalia.merchent.ui.Fees;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.Home.HomeActivity;

import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.DataEncoder;
import unnamed.DialogUtils;
import unnamed.ToolbarHelper;
import unnamed.Validator;

public class FeesActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout activityContainer;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.etRecipient)
    EditText etRecipient;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etFees)
    EditText etFees;
    @BindView(R.id.etTotalAmount)
    EditText etTotalAmount;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.et_PinCode)
    EditText etPinCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputLayout_etNote)
    TextInputLayout inputLayoutEtNote;

    /**
     * Set from preferences in initialize before populateFields uses it as the PIN field's length
     * cap; until then it is zero.
     */
    int maxPinLength = 0;
    /**
     * Read from the "IsbillerNumberExist" extra; when it is true, the note field is labelled as a
     * billing number.
     */
    boolean billerNumberExists = false;

    private void populateFields(FeesModel model) {
        etRecipient.setText(model.getRecipient());
        etAmount.setText(model.getAmount());
        etFees.setText(model.getFee());
        // The total is the amount plus the fee, written with three decimals, so amount "10" and
        // fee "0.25" give "10.250" before formatAmount. Both strings must parse as doubles, or
        // this line throws.
        String amount = String.format("%.3f", Double.parseDouble(model.getAmount()) + Double.parseDouble(model.getFee()));
        etTotalAmount.setText(DataEncoder.formatAmount(amount));
        etNote.setText(model.getNote());
        // The filter stops typing past the configured PIN length, and validatePin then requires
        // exactly that length.
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPinLength)});

    }

    @OnClick(R.id.btn_Submit)
    void onClick() {
        if (validatePin()) {
            submitRequest();
        }
    }

    private String pinCode;

    /**
     * Stores the trimmed PIN in pinCode for isPinValid to check. On a wrong length the error text
     * shows the required length and focus moves to the PIN field.
     */
    public boolean validatePin() {
        pinCode = etPinCode.getText().toString().trim();
        if (!isPinValid()) {
            etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + settings.getPinCodeFixedLength()));
            etPinCode.requestFocus();
            return false;
        } else {
            etPinCode.setError(null);
            return true;
        }
    }

    private boolean isPinValid() {
        // The stored fixed length must be an integer string, or parseInt throws.
        return Validator.hasExactLength(pinCode, Integer.parseInt(settings.getPinCodeFixedLength()));
    }

    RequestSender presenter;

    private void initialize() {
        new ToolbarHelper().setupToolbar(this, toolbar);
        presenter = new RequestSender(this);
        settings = new AppPreferences(this);
        // settings has to be assigned on the line above, and this value set, before populateFields
        // reads maxPinLength.
        maxPinLength = Integer.parseInt(settings.getPinCodeFixedLength());
        // The "FeesInfo" extra must be present; a null model would fail inside populateFields.
        FeesModel feesModel = getIntent().getParcelableExtra("FeesInfo");
        populateFields(feesModel);
        if (getIntent() != null) {
            // getExtras() is used directly, so the intent must carry extras; a missing
            // "IsbillerNumberExist" key reads as false.
            billerNumberExists = getIntent().getExtras().getBoolean("IsbillerNumberExist");
            if (billerNumberExists) inputLayoutEtNote.setHint(getString(R.string.Label_BillingNumber));
        }

    }

    private void submitRequest() {

        RequestModel model = getIntent().getParcelableExtra("RequestModel");
        // The PIN is hashed with SHA-256 before it is placed in the request.
        model.setPin(CryptoUtils.hashSha256(etPinCode.getText().toString()));
        // Each submission gets a new message id from DataEncoder.
        model.setMsgId(DataEncoder.getMessageId(this));
        presenter.sendRequest(model, this);
    }

    AppPreferences settings;

    @Override
    public void onSuccess(ResponseModel model) {
        DialogUtils.showDialog(FeesActivity.this,
                getResources().getString(R.string.successfulStatus),
                getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully),
                new DialogUtils.ActivityStartListener(FeesActivity.this, HomeActivity.class));
    }

    @Override
    public void onPending(ResponseModel model) {
        // A pending result is handled like success, with the same title, message and return to
        // HomeActivity.
        DialogUtils.showDialog(FeesActivity.this,
                getResources().getString(R.string.successfulStatus),
                getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully),
                new DialogUtils.ActivityStartListener(FeesActivity.this, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind so that activityContainer is already set.
        ContainerHelper.setupContainer(this, activityContainer);
        initialize();
    }

}
