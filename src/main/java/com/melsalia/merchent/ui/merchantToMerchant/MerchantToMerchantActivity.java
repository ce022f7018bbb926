/*
 * Collects a recipient, an amount and a note, checks them, and asks the server for the transfer
 * fee before moving to a confirmation screen. A tap on the send button runs validateInput and
 * sends a fee query through RequestSender. The reply arrives in onSuccess, which builds the actual
 * merchant-to-merchant RequestModel with buildRequest and passes it to FeesActivity together with
 * a FeesModel summary. The isMobileSelected flag, switched by the segmented radio group, decides
 * which of the two recipient fields is shown, checked and sent.
 */
package com.melsalia.merchent.ui.merchantToMerchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Fees.FeesModel;
import com.melsalia.merchent.ui.Fees.FeesRequestBuilder;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.ServiceOperation;
import unnamed.ToolbarHelper;
import unnamed.Validator;

/**
 * Acts as the radio group's own listener and as the callback passed to RequestSender, so the fee
 * reply comes back to onSuccess here.
 */
public class MerchantToMerchantActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.radio_group)
    SegmentedGroup radioGroup;
    @BindView(R.id.radio_mobileNumber)
    RadioButton radioMobileNumber;
    @BindView(R.id.radio_alias)
    RadioButton radioAlias;
    @BindView(R.id.et_recipientService)
    EditText etRecipientService;
    @BindView(R.id.et_recipientAlias)
    EditText etRecipientAlias;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_currencyCode)
    TextView tvCurrencyCode;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts true to match the option that setupViews checks. onSuccess reads it again, so the
     * summary uses the same recipient field that was checked.
     */
    boolean isMobileSelected = true;
    RequestSender requestSender;
    /**
     * Assigned in setupViews, so it is null until onCreate has run; buildRequest and the
     * decimal-format error message both read it.
     */
    AppPreferences merchantInfo;

    private String getRecipientAlias() {
        return etRecipientAlias.getText().toString().trim();
    }

    /**
     * Builds the transfer request, not the fee query. The base model from AppController gets the
     * merchant-to-merchant operation, this merchant's service name as sender, and four extra-data
     * entries read fresh from the fields. Only onSuccess calls it, after the fee has come back.
     */
    private RequestModel buildRequest() {
        RequestModel requestModel = AppController.buildRequestModel(this);
        requestModel.setOperation(ServiceOperation.MERCHANT_TO_MERCHANT.getValue());
        requestModel.setSender(merchantInfo.getServiceName());

        List<ExtraDataModel> extras = new ArrayList<>();
        extras.add(new ExtraDataModel("amnt", getAmount()));
        // Only the recipient field for the current mode is sent; switching modes empties the other
        // field.
        extras.add(new ExtraDataModel("rcvId", isMobileSelected ? getRecipientService() : getRecipientAlias()));
        extras.add(new ExtraDataModel("rcvType", "C"));
        extras.add(new ExtraDataModel("data", getNote()));
        requestModel.setExtraData(extras);
        
        return requestModel;
    }

    private String getAmount() {
        return etAmount.getText().toString().trim();
    }

    /**
     * Checks run in a fixed order: the recipient, then whether the amount is empty, positive and
     * has allowed decimals. The first failure puts the error and focus on that field and returns
     * false. Each passed check clears that field's error, so a message from an earlier attempt
     * does not stay.
     */
    private boolean validateInput() {

        if (isMobileSelected) {

            if (!Validator.isNotEmpty(getRecipientService())) {
                etRecipientService.setError(getResources().getString(R.string.billPaymentServiceNameError));
                etRecipientService.requestFocus();
                return false;
            }

            etRecipientService.setError(null);
        } else {
            if (!Validator.isNotEmpty(getRecipientAlias())) {
                etRecipientAlias.setError(getResources().getString(R.string.aliasRequerdError));
                etRecipientAlias.requestFocus();
                return false;
            }

            etRecipientAlias.setError(null);
        }

        if (!Validator.isNotEmpty(getAmount())) {
            etAmount.setError(getResources().getString(R.string.billPaymentAmountError));
            etAmount.requestFocus();
            return false;
        }

        etAmount.setError(null);
        if (!Validator.isPositiveNumber(getAmount())) {
            etAmount.setError(getResources().getString(R.string.moneytransferamountinvalid));
            etAmount.requestFocus();
            return false;
        }

        etAmount.setError(null);
        if (!Validator.isValidDecimal(getAmount(), this)) {
            // The error text is formatted with the merchant's decimal-digit setting from
            // merchantInfo.
            etAmount.setError(String.format(getResources().getString(R.string.amountFormatError), merchantInfo.getDecimalDigit()));
            etAmount.requestFocus();
            return false;
        }

        etAmount.setError(null);
        return true;
    }

    private String getRecipientService() {
        return etRecipientService.getText().toString().trim();
    }

    private String getNote() {
        return etNote.getText().toString().trim();
    }

    private void setupViews() {
        merchantInfo = AppPreferences.getInstance(this);

        // Caps the typed amount at ten characters, decimal point included; for example 1234567.89
        // fills it exactly.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Set default visible input
        etRecipientAlias.setVisibility(View.GONE);
        // Checked before the next line attaches the listener, so onCheckedChanged does not run for
        // this default. The alias field was hidden by hand above, and isMobileSelected already
        // starts true.
        radioMobileNumber.setChecked(true);

        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.btn_processToSend)
    void onBtnProcessToSendClick() {
        if (validateInput()) {
            // Sends only the fee query built from the amount and operation; the transfer itself is
            // put together later in onSuccess.
            RequestModel requestModel = FeesRequestBuilder.createRequest(this, getAmount(), ServiceOperation.MERCHANT_TO_MERCHANT.getValue());
            requestSender.sendRequest(requestModel, this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than the two options leaves the inputs and the flag unchanged.
        switch (checkedId) {
            case R.id.radio_mobileNumber:
                showServiceInput();
                isMobileSelected = true;
                break;
            case R.id.radio_alias:
                showAliasInput();
                isMobileSelected = false;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_to_merchant);
        // Must follow setContentView and come before setupViews, because setupViews uses the bound
        // views.
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);
        new ToolbarHelper().setupToolbar(this, toolbar);

        requestSender = new RequestSender(this);

        setupViews();
    }

    private void showAliasInput() {
        etRecipientService.setVisibility(View.GONE);
        // Emptying the hidden field means switching back starts from a blank input.
        etRecipientService.setText("");
        etRecipientAlias.setVisibility(View.VISIBLE);
        etRecipientAlias.requestFocus();
    }

    private void showServiceInput() {
        etRecipientService.setVisibility(View.VISIBLE);
        etRecipientAlias.setVisibility(View.GONE);
        etRecipientAlias.setText("");
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // Takes the fee from the first extra-data entry of the reply; with no entries, get(0)
        // throws.
        String fee = responseModel.getResponse().getExtraData().get(0).getValue();

        FeesModel feesInfo = new FeesModel();
        // Recipient, amount and note are read from the fields now, when the reply arrives, not at
        // click time.
        feesInfo.setRecipient(isMobileSelected ? getRecipientService() : getRecipientAlias());
        feesInfo.setAmount(getAmount());
        feesInfo.setFee(fee);
        feesInfo.setNote(getNote());

        RequestModel requestModel = buildRequest();

        Intent intent = new Intent(this, FeesActivity.class);
        intent.putExtra("FeesInfo", feesInfo);
        intent.putExtra("RequestModel", requestModel);
        startActivity(intent);
    }
}
