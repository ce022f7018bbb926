/*
 * Runs a two-stage merchant payment. Stage one takes the service PIN, the amount, and the
 * recipient as either a mobile number or an alias, chosen by the checkbox. Next runs
 * validateFields, which also stores amount and recipientId, and then swaps to stage two. Stage two
 * takes the customer PIN; Submit checks it and sends a MERCHANTPAYMENT request, built from the
 * stored values and both hashed PINs, through the RequestSender. A success or pending response
 * shows the same message dialog, tied to HomeActivity.
 */
package com.melsalia.merchent.ui.manualPayment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.Home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.DialogUtils;
import unnamed.ServiceOperation;
import unnamed.ToolbarHelper;
import unnamed.Validator;

public class ManualMerchantPaymentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layoutStageOne)
    RelativeLayout layoutStageOne;

    @BindView(R.id.chkByAlias)
    CheckBox chkByAlias;
    @BindView(R.id.relative_pin)
    RelativeLayout relativePin;

    @BindView(R.id.et_ServicePinCode)
    EditText etServicePinCode;

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.txtvCountryCode)
    TextView txtvCountryCode;


    @BindView(R.id.et_mobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.lnrAmout)
    LinearLayout lnrAmout;
    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.layoutStageTwoMerchant)
    RelativeLayout layoutStageTwoMerchant;
    @BindView(R.id.edittextPinCodeCustomer)
    EditText edittextPinCodeCustomer;
    @BindView(R.id.subLinaerforButton)
    LinearLayout subLinaerforButton;

    @BindView(R.id.et_recipientAlias)
    EditText etRecipientAlias;

    /**
     * Set only by validateFields, as either the full mobile form or the trimmed alias.
     * buildTransferRequest reads it, so Next must succeed before Submit.
     */
    private String recipientId;
    /**
     * Trimmed amount text, captured at the start of validateFields even when a later check fails.
     */
    private String amount;

    /**
     * Read from preferences in onCreate; it is shown with a leading plus and used to build the
     * mobile recipient id.
     */
    String countryCode = "";
    /**
     * onCheckedChanged keeps this in step with the checkbox; it selects both the recipient check
     * and the rcvType that is sent.
     */
    boolean byAlias = false;
    RequestSender presenter;
    AppPreferences config;

    /**
     * The configured fixed PIN length, applied as the filter on both PIN fields.
     */
    int pinLength = 0;


    /**
     * Stage two appears only when every stage-one check passes; stage one is hidden, not cleared.
     */
    @OnClick(R.id.btn_next)
    void onBtnNextClick() {

        if (validateFields()) {
            layoutStageOne.setVisibility(View.GONE);
            layoutStageTwoMerchant.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the customer PIN is checked here, because the service PIN was already checked at Next.
     */
    @OnClick(R.id.btn_submit)
    void onSubmitClick() {
        if (validatePin())
            presenter.sendRequest(buildTransferRequest(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_merchant_payment);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        new ToolbarHelper().setupToolbar(this, toolbar);
        presenter = new RequestSender(this);
        config = AppPreferences.getInstance(this);
        // The amount input is capped at 10 characters, any decimal point included.
        InputFilter[] amountFilterArr = new InputFilter[1];
        amountFilterArr[0] = new InputFilter.LengthFilter(10);
        etAmount.setFilters(amountFilterArr);
        countryCode = config.getCountryCode();
        chkByAlias.setOnCheckedChangeListener(this);
        // The listener is attached first, so if the box was checked, unchecking it here also shows
        // the mobile input through onCheckedChanged.
        chkByAlias.setChecked(false);
        txtvCountryCode.setText("+" + countryCode);
        // parseInt throws NumberFormatException if the configured PIN length is not an integer
        // string, which would stop onCreate.
        pinLength = Integer.parseInt(config.getPinCodeFixedLength());


        etServicePinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        edittextPinCodeCustomer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
    }

    private String getServicePin() {
        return etServicePinCode.getText().toString().trim();
    }

    /**
     * The sender comes from the stored service name, not from a field on this screen. The service
     * PIN goes hashed into the pin slot, and the customer PIN goes hashed under "receiverPin".
     * rcvType is "M" for a mobile recipient and "A" for an alias, and "data" is always sent empty.
     */
    private RequestModel buildTransferRequest() {
        RequestModel requestModel = AppController.buildRequestModel(this);
        requestModel.setOperation(ServiceOperation.MERCHANTPAYMENT.getValue());
        requestModel.setSender(config.getServiceName());
        requestModel.setPin(CryptoUtils.hashSha256(getServicePin()));


        List<ExtraDataModel> paylodList = new ArrayList<>();
        paylodList.add(new ExtraDataModel("amnt", amount));
        paylodList.add(new ExtraDataModel("rcvId", recipientId));
        paylodList.add(!byAlias ? new ExtraDataModel("rcvType", "M") : new ExtraDataModel("rcvType", "A"));
        paylodList.add(new ExtraDataModel("receiverPin", CryptoUtils.hashSha256(getCustomerPin())));

        paylodList.add(new ExtraDataModel("data", ""));
        requestModel.setExtraData(paylodList);

        return requestModel;
    }

    /**
     * True only when the length equals the configured fixed length exactly; with a setting of "4",
     * only a 4-character PIN passes. The setting is parsed again on each call.
     */
    private boolean isPinValid(String pin) {
        return Validator.hasExactLength(pin, Integer.parseInt(config.getPinCodeFixedLength()));
    }

    private String getCustomerPin() {
        return edittextPinCodeCustomer.getText().toString().trim();
    }


    /**
     * Checks the assembled recipientId, prefix included, rather than the raw field text.
     */
    private boolean isRecipientValid() {
        return Validator.matchesMobileRegex(recipientId, this);
    }

    private boolean validatePin() {
        boolean vaild = true;
        String pin = getCustomerPin();

        if (!isPinValid(pin)) {
            edittextPinCodeCustomer.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + config.getPinCodeFixedLength()));

            vaild = false;
        } else {
            edittextPinCodeCustomer.setError(null);
        }


        return vaild;
    }

    /**
     * Hides the mobile row, including the country-code label, and shows the alias field.
     */
    private void showAliasInput() {
        linear.setVisibility(View.GONE);
        etRecipientAlias.setVisibility(View.VISIBLE);
        etRecipientAlias.requestFocus();
    }

    private void showMobileInput() {
        linear.setVisibility(View.VISIBLE);
        etMobileNumber.requestFocus();
        etRecipientAlias.setVisibility(View.GONE);
    }

    /**
     * Success and pending share one message and the same HomeActivity listener.
     */
    @Override
    public void onSuccess(ResponseModel responseModel) {
        DialogUtils.showDialog(this, getResources().getString(R.string.app_name)
                , getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogUtils.ActivityStartListener(this, HomeActivity.class));
    }

    @Override
    public void onPending(ResponseModel response) {
        DialogUtils.showDialog(this, getResources().getString(R.string.app_name)
                , getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogUtils.ActivityStartListener(this, HomeActivity.class));
    }


    /**
     * Stops at the first failing check, in this order: service PIN, recipient, empty amount,
     * positive amount, decimal format. The failing field gets the error, and past the PIN check it
     * also gets focus. Each check that passes clears its field's error.
     */
    public boolean validateFields() {
        amount = etAmount.getText().toString().trim();
        String mobileNumberHint = config.getMobileNumberHint();
        if (!isPinValid(getServicePin())) {
            etServicePinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + config.getPinCodeFixedLength()));
            return false;
        } else {
            etServicePinCode.setError(null);
        }
        if (!byAlias) {
            // For example, country code "12" with "3456789" typed gives "00123456789", which must
            // then match Validator's mobile pattern.
            recipientId = "00" + countryCode + etMobileNumber.getText().toString().trim();

            if (!isRecipientValid()) {
                etMobileNumber.setError(String.format(getResources().getString(R.string.moneytransfermobilenumberinvalid), mobileNumberHint));
                etMobileNumber.requestFocus();
                return false;
            } else {
                etMobileNumber.setError(null);
            }
        } else {
            recipientId = etRecipientAlias.getText().toString().trim();
            // An alias is only checked for being non-empty; no format rule applies.
            if (!Validator.isNotEmpty(recipientId)) {
                etRecipientAlias.setError(getResources().getString(R.string.moneytransferrequiredfields));
                etRecipientAlias.requestFocus();
                return false;
            } else {
                etRecipientAlias.setError(null);

            }

        }


        if (!Validator.isNotEmpty(amount)) {
            etAmount.setError(getResources().getString(R.string.billPaymentAmountError));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);

        }
        if (!Validator.isPositiveNumber(amount)) {
            etAmount.setError(getResources().getString(R.string.moneytransferamountinvalid));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);
        }

        // Validator applies the decimal rule using this context, and the error message shows the
        // configured digit count from getDecimalDigit.
        if (!Validator.isValidDecimal(amount, this)) {
            etAmount.setError(String.format(getResources().getString(R.string.amountFormatError), config.getDecimalDigit()));
            etAmount.requestFocus();
            return false;
        } else {
            etAmount.setError(null);
        }
        return true;
    }

    /**
     * Toggling swaps the visible input rows. Text already typed in the hidden field stays, but
     * validateFields ignores it while byAlias selects the other field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showAliasInput();
            byAlias = true;
            etRecipientAlias.requestFocus();
        } else {
            showMobileInput();
            byAlias = false;
        }
    }
}
