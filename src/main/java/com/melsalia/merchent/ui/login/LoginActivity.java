/*
 * Drives the sign-in screen: onCreate binds the views, setupViews creates the RequestSender and
 * wires the clicks, and setupFields applies the configured password length cap and PIN mode. Login
 * validates both fields and builds a SIGNIN RequestModel, with the trimmed service name as sender
 * and the hashed password in extra data. It then passes the request to the RequestSender with this
 * activity as callback. On success the response's customer fields and the service name are written
 * to AppPreferences before HomeActivity starts. The register link opens the activation screen and
 * the forget-password link opens a dialog.
 */
package com.melsalia.merchent.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.activateMobile.ActivationFirstStageActivity;
import com.melsalia.merchent.ui.forgetPassword.ForgetPasswordDialog;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.AuthMode;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.ServiceOperation;
import unnamed.Validator;

/**
 * A login screen that offers login via service name and password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Its trimmed text becomes the request sender and is saved as "servicename" after a successful
     * login; validation only rejects an empty field.
     */
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    /**
     * setupFields caps its length at the configured maximum; in PIN mode it becomes a numeric,
     * masked field.
     */
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Created in setupViews; onClick uses it to send the sign-in request with this activity as the
     * callback.
     */
    RequestSender presenter;

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Hidden in PIN mode; unlike the other links, its click listener is attached in setupFields.
     */
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;

    /**
     * The content view must be set before ButterKnife.bind, because binding looks the views up in
     * it; setupViews then relies on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setupViews() {
        ContainerHelper.setupContainer(this, container);
        presenter = new RequestSender(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        setupFields();

    }

    /**
     * One handler serves the login button and both links; any other id is ignored. Login sends
     * nothing unless validateInputs passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                if (validateInputs()) {
                    presenter.sendRequest(buildLoginRequest(), this);
                }
                break;
            case R.id.tv_register:
                openActivationScreen();
                break;
            case R.id.tv_forgetPassword:
                showForgetPasswordDialog();
                break;
        }
    }


    /**
     * Finishing here means Back from the activation screen does not return to login.
     */
    private void openActivationScreen() {
        Intent i = new Intent(this, ActivationFirstStageActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Each call builds a new ForgetPasswordDialog and shows it through a fresh transaction under
     * the tag "dialog".
     */
    private void showForgetPasswordDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogFragment = new ForgetPasswordDialog();
        dialogFragment.show(ft, "dialog");

    }

    /**
     * AppController.buildRequestModel fills the common request fields, and operation and sender
     * are set on top of them. The password is trimmed and passed through CryptoUtils.hashSha256.
     * Only that result is sent, under the extra-data key "pass".
     */
    public RequestModel buildLoginRequest() {
        RequestModel requestModel = AppController.buildRequestModel(this);
        requestModel.setOperation(ServiceOperation.SIGNIN.getValue());
        requestModel.setSender(etServiceName.getText().toString().trim());
        List<ExtraDataModel> extraData = new ArrayList<>();
        String hashedPass = CryptoUtils.hashSha256(etPassword.getText().toString().trim());
        extraData.add(new ExtraDataModel("pass", hashedPass));
        requestModel.setExtraData(extraData);
        return requestModel;
    }

    /**
     * Reached through the RequestSender callback after sign-in succeeds. Customer data is stored
     * before the switch to HomeActivity, and finish takes login off the back stack.
     */
    @Override
    public void onSuccess(ResponseModel responseModel) {
        //get all the extraData fields
        saveCustomerInfo(responseModel);
        AppPreferences.getInstance(this).putString("servicename", etServiceName.getText().toString().trim());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Copies seven known keys from the response's extra data into preferences, renaming "alias" to
     * "customerAlias" and "name" to "customerName"; the other five keep their names, and unknown
     * keys are skipped.
     */
    private void saveCustomerInfo(ResponseModel responseModel) {
        AppPreferences appPreferences = AppPreferences.getInstance(this);

        // Any exception, such as a null response or extra-data list, is printed and swallowed, so
        // onSuccess still saves the service name and opens the home screen.
        try {
            for (ExtraDataModel item : responseModel.getResponse().getExtraData()) {
                if (item.getKey().equals("alias"))
                    appPreferences.putString("customerAlias", (item.getValue()));
                if (item.getKey().equals("cityCode"))
                    appPreferences.putString("cityCode", (item.getValue()));
                if (item.getKey().equals("corporateName"))
                    appPreferences.putString("corporateName", (item.getValue()));
                if (item.getKey().equals("countryCode"))
                    appPreferences.putString("countryCode", (item.getValue()));
                if (item.getKey().equals("mobileNumber"))
                    appPreferences.putString("mobileNumber", (item.getValue()));
                if (item.getKey().equals("postalCode"))
                    appPreferences.putString("postalCode", (item.getValue()));
                if (item.getKey().equals("name"))
                    appPreferences.putString("customerName", (item.getValue()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both fields are checked without stopping at the first failure, so both errors can show at
     * once, and a field's error is cleared when it passes. The length rule itself is in
     * Validator.hasLengthInRange; min and mx only fill the message's two placeholders.
     */
    public boolean validateInputs() {
        boolean vaild = true;
        String newPassword = etPassword.getText().toString();
        String min = AppPreferences.getInstance(this).getPasswordMin();
        String mx = AppPreferences.getInstance(this).getPasswordMax();

        if (etServiceName.getText().length() == 0) {
            etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
            vaild = false;
        } else etServiceName.setError(null);
        if (!Validator.hasLengthInRange(newPassword, this)) {
            etPassword.setError(String.format(getResources().getString(R.string.errPasswordValidationMsg), "" + min, "" + mx));
            vaild = false;
        } else etPassword.setError(null);


        return vaild;
    }

    /**
     * Only the PIN auth value changes anything: the field turns numeric and masked, gets the PIN
     * hint, and the forget-password link is removed. Any other value leaves the inflated layout as
     * it is.
     */
    public void applyPinMode(int pinMode) {
        if (pinMode == AuthMode.PIN.getValue()) {
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setHint(getResources().getString(R.string.pinCodeEditTextHint));
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    public void setupFields() {
        AppPreferences config = AppPreferences.getInstance(this);
        InputFilter[] FilterArr = new InputFilter[1];
        // parseInt throws NumberFormatException if the stored maximum is not an integer string.
        // With a maximum of "8", typed or pasted input is cut at 8 characters.
        FilterArr[0] = new InputFilter.LengthFilter(Integer.parseInt(config.getPasswordMax()));
        etPassword.setFilters(FilterArr);
        etServiceName.setGravity(Gravity.CENTER_HORIZONTAL);
        etPassword.setGravity(Gravity.CENTER_HORIZONTAL);
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
        // The PIN-mode switch runs after the length filter is set, so the same cap applies to a
        // PIN.
        applyPinMode(config.getAuthType());
        tvForgetPassword.setOnClickListener(this);
    }


}
