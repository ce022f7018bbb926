/*
 * Final activation step: the user sets a password and a PIN, each typed twice, and the screen
 * sends an activation request built from these and the values passed on by
 * ActivationSecondActivity. onCreate reads those extras, loads the length limits from
 * AppPreferences, applies them as input filters, and shows them in the hint labels. The next
 * button runs validateInputs, which checks password length, password match, PIN length and PIN
 * match in that order and stops at the first failure. Only when every check passes does
 * RequestSender send the model built by buildRequestModel. onSuccess receives the response, opens
 * LoginActivity, and closes this screen.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.ServiceOperation;
import unnamed.ToolbarHelper;
import unnamed.Validator;

public class ActivationThirdActivity extends BaseActivity {

    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_infoPassword)
    TextView tvInfoPassword;
    @BindView(R.id.et_confirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.tv_infoPinCode)
    TextView tvInfoPinCode;
    @BindView(R.id.et_confirmPinCode)
    EditText etConfirmPinCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    LinearLayout container;


    /**
     * Created in onCreate for this activity; onImgbtnNextClick passes it the built model together
     * with this activity.
     */
    RequestSender activationRequester;
    AppPreferences prefManager;

    /**
     * passwordMinLength stays the string read from preferences because it only appears in
     * messages, while the maximum and the PIN length are parsed to int for the input filters.
     */
    String password, confirmPassword, pinCode, confirmPinCode, mobileNumber, nationalId, activationCode, deviceName, passwordMinLength;
    int passwordMaxLength, pinCodeLength;


    @Override
    public void onSuccess(ResponseModel responseModel) {

        startActivity(new Intent(ActivationThirdActivity.this, LoginActivity.class));
        finish();

    }

    public boolean validateInputs() {

        pinCode = etPinCode.getText().toString().trim();
        confirmPinCode = etConfirmPinCode.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        confirmPassword = etConfirmPassword.getText().toString().trim();

        EditText errorElement = null;
        String message = "";

        // For example, with a too-short password the focus moves to the password field and the
        // message fills the format with the minimum and maximum, such as "6" and "12".
        if (!isPasswordValid()) {
            etPassword.requestFocus();
            errorElement = etPassword;
            message = "" + String.format("" + getResources().getString(R.string.errPasswordValidationMsg), "" + passwordMinLength, "" + passwordMaxLength);
        } else {
            etPassword.setError(null);

            if (!passwordsMatch()) {
                etConfirmPassword.requestFocus();
                errorElement = etConfirmPassword;
                message = getResources().getString(R.string.errPasswordandConfirmNotEquals);
            } else {
                etConfirmPassword.setError(null);

                if (!isPinLengthValid()) {
                    etPinCode.requestFocus();
                    errorElement = etPinCode;
                    message = String.format(getResources().getString(R.string.pincodewronglength), "" + prefManager.getPinCodeFixedLength());
                } else {
                    etPinCode.setError(null);

                    if (!pinCodesMatch()) {
                        etConfirmPinCode.requestFocus();
                        errorElement = etConfirmPinCode;
                        message = getResources().getString(R.string.errPinCodeandConfirmationNotSimilar);
                    } else {
                        etConfirmPinCode.setError(null);
                        return true;
                    }
                }
            }
        }

        // Every failing branch assigns errorElement, so it is non-null here.
        errorElement.setError(message);

        return false;
    }

    private boolean pinCodesMatch() {
        // An exact, case-sensitive comparison of the trimmed texts.
        return pinCode.equals(confirmPinCode);
    }

    private boolean passwordsMatch() {
        return password.equals(confirmPassword);
    }

    private boolean isPinLengthValid() {
        // The PIN must be exactly the configured length, for example 4 characters when the
        // preference holds "4"; the value is parsed again on each call.
        return Validator.hasExactLength(pinCode, Integer.parseInt(prefManager.getPinCodeFixedLength()));
    }

    private boolean isPasswordValid() {
        // This class passes no bounds; Validator receives only the password and this activity.
        return Validator.hasLengthInRange(password, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_third);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        new ToolbarHelper().setupToolbar(this, toolbar);

        activationRequester = new RequestSender(ActivationThirdActivity.this);
        prefManager = AppPreferences.getInstance(this);

        readIntentExtras();

        // Both preferences go through parseInt, so a non-numeric stored value throws during
        // onCreate.
        passwordMaxLength = Integer.parseInt(prefManager.getPasswordMax());
        pinCodeLength = Integer.parseInt(prefManager.getPinCodeFixedLength());

        // LengthFilter cuts input at the limit, so for the PIN only a too-short entry can fail the
        // length check.
        etPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(passwordMaxLength)});
        etConfirmPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(passwordMaxLength)});
        etPinCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pinCodeLength)});
        etConfirmPinCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pinCodeLength)});

        passwordMinLength = prefManager.getPasswordMin();
        tvInfoPassword.setText(String.format(getResources().getString(R.string.loginPINCodeLimitation), "" + passwordMinLength, "" + passwordMaxLength));
        tvInfoPinCode.setText(String.format("" + getResources().getString(R.string.loginPINCodetwoLimitation), "" + pinCodeLength));

        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    private void readIntentExtras() {

        if (getIntent() != null) {
            // The keys match those written by ActivationSecondActivity.openThirdStage; a missing
            // extra leaves its field null.
            mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");
            nationalId = getIntent().getStringExtra("NATIONAL_ID");
            activationCode = getIntent().getStringExtra("ACTIVATION_CODE");
            deviceName = getIntent().getStringExtra("DEVICE_NAME");
        }
    }

    @OnClick(R.id.imgbtn_previous)
    void onImgbtnPreviousClick() {
        onBackPressed();
    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {
        if (validateInputs()) activationRequester.sendRequest(buildRequestModel(), ActivationThirdActivity.this);
    }

    private RequestModel buildRequestModel() {
        // Starts from the shared base model built by AppController, then sets the activation
        // operation and the mobile number as the sender.
        RequestModel requestModel = AppController.buildRequestModel(ActivationThirdActivity.this);
        requestModel.setOperation(ServiceOperation.ACTIVATION.getValue());
        requestModel.setSender(mobileNumber);

        List<ExtraDataModel> elements = new ArrayList<>();

        // Activation code, password and PIN are passed through CryptoUtils.hashSha256 before
        // sending. The national id and the device name from the second step are sent as they are.
        elements.add(new ExtraDataModel("activationCode", CryptoUtils.hashSha256(activationCode)));
        // The entries are added in a fixed order and keyed by name.
        elements.add(new ExtraDataModel("id", nationalId));
        elements.add(new ExtraDataModel("pass", CryptoUtils.hashSha256(password)));
        elements.add(new ExtraDataModel("pin", CryptoUtils.hashSha256(pinCode)));
        elements.add(new ExtraDataModel("deviceName", deviceName));

        requestModel.setExtraData(elements);

        return requestModel;
    }
}
