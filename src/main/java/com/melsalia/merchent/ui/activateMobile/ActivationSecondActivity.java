/*
 * Second activation step: collects the service number, national id, activation code and device
 * name, checks them, and passes them to ActivationThirdActivity as intent extras. onCreate binds
 * the views, fills the device-name and country-code defaults, and hides the skip button when the
 * starting intent carries HideSkip=true. validateFields checks the fields in order and stops at
 * the first failure, which it marks and focuses. Only a full pass lets the next button open the
 * third step. The request-code link opens RequestActivationCodeDialog with the current number and
 * id, skip goes straight to LoginActivity, and the lifecycle callbacks keep the static instance
 * and isResumed in step with the screen's state.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ui.activateMobile.requestActivationCode.RequestActivationCodeDialog;
import com.melsalia.merchent.ui.login.LoginActivity;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.ToolbarHelper;
import unnamed.Validator;

public class ActivationSecondActivity extends AppCompatActivity {

    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_nationalId)
    EditText etNationalId;
    @BindView(R.id.et_activationCode)
    EditText etActivationCode;
    @BindView(R.id.et_deviceName)
    EditText etDeviceName;
    @BindView(R.id.tv_requestActivationCode)
    TextView tvRequestActivationCode;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgbtn_skip)
    Button skipButton;

    /**
     * Refers to this activity between onStart and onStop and is null otherwise.
     */
    private static ActivationSecondActivity instance;
    /**
     * True only between onResume and onPause.
     */
    public static boolean isResumed = false;
    AppPreferences prefManager;


    /**
     * validateFields fills the first four from the trimmed field text and openThirdStage reads
     * them; populateDefaults sets countryCode from preferences.
     */
    String serviceName, nationalId, activationCode, deviceName, countryCode;

    boolean hideSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_second);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        new ToolbarHelper().setupToolbar(this, toolbar);
        prefManager = AppPreferences.getInstance(this);

        populateDefaults();

        handleIntentExtras();
    }

    /**
     * The trimmed values are stored in the fields even when validation then fails.
     */
    private boolean validateFields() {
        serviceName = etServiceName.getText().toString().trim();
        nationalId = etNationalId.getText().toString().trim();
        activationCode = etActivationCode.getText().toString().trim();
        deviceName = etDeviceName.getText().toString().trim();

        AppPreferences.getInstance(this).getMobileNumberHint();

        // The maximum length is stored as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int nidLength = Integer.parseInt(prefManager.getNationalIdMaxSize());

        EditText errorField = null;

        // A check runs only after the ones before it pass, so with an empty service name the
        // national id and the code are not examined and keep whatever error they showed before.
        if (serviceName.length() == 0) {
            etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
            errorField = etServiceName;
        }
        else{
            etServiceName.setError(null);
            if (!(Validator.isNotEmptyWithMaxLength(nationalId,nidLength))) {
                // The length is inserted into the message as text, for example "10" when the
                // preference holds 10.
                etNationalId.setError(String.format(getResources().getString(R.string.nationalIdInvalidLength),"" + nidLength));
                errorField = etNationalId;
            }
            else{
                etNationalId.setError(null);
                if (activationCode.isEmpty() || activationCode.length() == 0) {
                    etActivationCode.setError(getResources().getString(R.string.pincodeempty));
                    errorField = etActivationCode;
                }
                else {
                    etActivationCode.setError(null);
                    return true;
                }
            }

        }

        // Every failing branch assigns errorField, so it is non-null here.
        errorField.requestFocus();
        return false;
    }

    private void handleIntentExtras() {
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, which leaves skip visible.
            hideSkip = getIntent().getBooleanExtra("HideSkip", false);

            if (hideSkip) skipButton.setVisibility(View.GONE);
        }
    }

    private void populateDefaults() {

        // Prefills the field with Build.MODEL; the user may edit it, and the trimmed edited text
        // is what goes forward.
        etDeviceName.setText("" +Build.MODEL);

        countryCode = prefManager.getCountryCode();

        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    private void openThirdStage() {
        Intent intent = new Intent(this, ActivationThirdActivity.class);
        // These keys must match the ones read in ActivationThirdActivity.readIntentExtras; the
        // service name is sent as MOBILE_NUMBER.
        intent.putExtra("MOBILE_NUMBER", serviceName);
        intent.putExtra("NATIONAL_ID", nationalId);
        intent.putExtra("ACTIVATION_CODE", activationCode);
        intent.putExtra("DEVICE_NAME", deviceName);
        startActivity(intent);
    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {

        if (validateFields()) {
            openThirdStage();
        }
    }

    @OnClick(R.id.imgbtn_previous)
    void onImgbtnPreviousClick() {
        onBackPressed();
    }

    @OnClick(R.id.imgbtn_skip)
    void onImgbtnSkipClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task, and finish()
        // closes this screen so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @OnClick(R.id.tv_requestActivationCode)
    void onRequestActivationClick() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DialogFragment requestActivationCodeDialog = new RequestActivationCodeDialog();
        Bundle bundle = new Bundle();
        // Reads the fields directly without validateFields, so the dialog can receive empty
        // strings.
        bundle.putString("MOBILE_NUMBER", etServiceName.getText().toString().trim());
        bundle.putString("NATIONAL_ID", etNationalId.getText().toString().trim());
        requestActivationCodeDialog.setArguments(bundle);
        requestActivationCodeDialog.show(transaction, "ForgetPasswordDialog");

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance = null;
    }
}
