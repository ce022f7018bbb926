/*
 * Collects a payment amount, reads the receiver's mobile number from an NFC text tag, takes the
 * customer PIN and asks for the fee before payment. Pressing start scanning validates the amount,
 * hides that button and shows the scan area. While the activity is resumed, foreground dispatch
 * routes text/plain NDEF tags here. onNewIntent passes them to handleNfcIntent only once the
 * button is hidden. The tag text goes through NdefTextReadTask into tagPayload; its third ';'
 * field fills the mobile field and the PIN area replaces the scan area. Submit validates mobile
 * and PIN and sends a fee request through RequestSender with this activity as listener; onSuccess
 * then builds the full payment request.
 */
package com.melsalia.merchent.ui.NFCPaymment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melsalia.merchent.ui.Fees.FeesActivity;
import com.melsalia.merchent.ui.Fees.FeesModel;
import com.melsalia.merchent.ui.Fees.FeesRequestBuilder;
import com.melsalia.merchent.ui.Home.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ServiceOperation;
import unnamed.DialogUtils;
import unnamed.ToolbarHelper;
import unnamed.ContainerHelper;
import unnamed.Validator;
import unnamed.CryptoUtils;

public class NFCPaymentActivity extends BaseActivity {

    /**
     * Tag for the debug log written when a discovered NDEF tag has a MIME type other than
     * text/plain.
     */
    public static final String LOG_TAG = NFCPaymentActivity.class.getSimpleName();

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.relative_amountContainer)
    RelativeLayout relativeAmountContainer;
    @BindView(R.id.lnrAmout)
    LinearLayout lnrAmout;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_mobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.et_PinCodeCustomer)
    EditText etPinCodeCustomer;
    @BindView(R.id.relative_scanContainer)
    RelativeLayout relativeScanContainer;
    @BindView(R.id.qrimage)
    ImageView qrimage;
    @BindView(R.id.labelScan)
    TextView labelScan;
    @BindView(R.id.labelScann2)
    TextView labelScann2;
    @BindView(R.id.relative_pinCodeContainer)
    RelativeLayout relativePinCodeContainer;
    @BindView(R.id.subLinaerforButton)
    LinearLayout subLinaerforButton;
    @BindView(R.id.btn_startScanning)
    Button startScanningButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Split of the latest tag text; only index 2 is read, and only after the length check in
     * populateMobileNumber.
     */
    private String[] mobileParts;

    /**
     * Starts empty and is replaced by each tag read, which can be null when the tag holds no
     * readable Text record.
     */
    private String tagPayload = "";
    /**
     * Stays null on devices without NFC; onResume, onPause and startNfcScan all test it before
     * use.
     */
    private NfcAdapter nfcAdapter;
    AppPreferences appConfig;
    RequestSender requestSender;

    private String getAmountText() {
        return etAmount.getText().toString().trim();
    }

    /**
     * Reads the amount, mobile and PIN fields at call time, so the request reflects what is on
     * screen when the fee response arrives. Extra data goes in this order: amount, receiver
     * mobile, receiver type, hashed PIN, then an empty data entry.
     */
    private RequestModel buildRequestModel() {
        RequestModel requestModel = AppController.buildRequestModel(this);
        requestModel.setOperation(ServiceOperation.MERCHANTPAYMENT.getValue());
        requestModel.setSender(appConfig.getServiceName());

        List<ExtraDataModel> extraDataModels = new ArrayList<>();
        extraDataModels.add(new ExtraDataModel("amnt", getAmountText()));
        extraDataModels.add(new ExtraDataModel("rcvId", getMobileNumber()));
        extraDataModels.add(new ExtraDataModel("rcvType", "M"));
        // The PIN goes into the request only as its SHA-256 hash, never as typed.
        extraDataModels.add(new ExtraDataModel("receiverPin", CryptoUtils.hashSha256(getPinCode())));
        extraDataModels.add(new ExtraDataModel("data", ""));

        requestModel.setExtraData(extraDataModels);

        return requestModel;

    }

    /**
     * Enables foreground dispatch so that NDEF_DISCOVERED tags with MIME type text/plain go to
     * this activity while it is in front. SINGLE_TOP makes the system deliver them through
     * onNewIntent on the running instance rather than starting a new one. Android only accepts
     * this call while the activity is resumed, which is why onResume makes it.
     */
    @SuppressLint("NewApi")
    public static void startNfcForeground(Activity activity, NfcAdapter nfcAdapter) {
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, 0);
        String[][] nfcTechLists = new String[][]{};

        IntentFilter[] intentFilters = new IntentFilter[1];

        intentFilters[0] = new IntentFilter();
        intentFilters[0].addAction(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED);
        intentFilters[0].addCategory(Intent.CATEGORY_DEFAULT);

        try {
            // The type is a fixed literal, so the checked MalformedMimeTypeException is turned
            // into an unchecked one instead of being declared.
            intentFilters[0].addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("Check your mime type.");
        }

        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, nfcTechLists);
    }


    private boolean isPinLengthValid(String pinCode) {
        // The configured length is parsed on every call, so a non-integer setting throws
        // NumberFormatException here.
        return Validator.hasExactLength(pinCode, Integer.parseInt(appConfig.getPinCodeFixedLength()));

    }

    private String getMobileNumber() {
        return etMobileNumber.getText().toString().trim();
    }

    @SuppressLint("NewApi")
    public static void stopNfcForeground(Activity activity, NfcAdapter nfcAdapter) {
        // Must run before the activity finishes pausing, which is why onPause calls it before
        // super.onPause().
        nfcAdapter.disableForegroundDispatch(activity);
    }

    /**
     * Accepts two paths: NDEF_DISCOVERED carrying text/plain, or TECH_DISCOVERED whose tag lists
     * Ndef among its techs. Both run NdefTextReadTask and wait for its result. They then fill the
     * mobile field and swap the scan area for the PIN area. Any other action is ignored, and so is
     * NDEF with another MIME type, which is only logged.
     */
    @SuppressLint("NewApi")
    private void handleNfcIntent(Intent intent) {

        String action = intent.getAction();
        if (android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            String type = intent.getType();
            if ("text/plain".equals(type)) {

                Tag tag = intent.getParcelableExtra(android.nfc.NfcAdapter.EXTRA_TAG);
                NdefTextReadTask task = new NdefTextReadTask(this);
                AsyncTask<Tag, Void, String> readTask = task.execute(tag);

                try {
                    // get() blocks until doInBackground returns; a null result reaches
                    // populateMobileNumber, which leaves the field alone.
                    tagPayload = readTask.get();
                    populateMobileNumber();
                    relativeScanContainer.setVisibility(View.GONE);
                    relativePinCodeContainer.setVisibility(View.VISIBLE);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }


            } else {
                Log.d(LOG_TAG, "Wrong mime type: " + type);
            }
        } else if (android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(android.nfc.NfcAdapter.EXTRA_TAG);
            String[] techList = tag.getTechList();
            // Tech list entries are fully qualified class names, so the Ndef class name is
            // compared as a string.
            String searchedTech = Ndef.class.getName();
            for (String tech : techList) {
                if (searchedTech.equals(tech)) {
                    NdefTextReadTask task = new NdefTextReadTask(this);
                    AsyncTask<Tag, Void, String> readTask = task.execute(tag);
                    try {
                        tagPayload = readTask.get();
                        populateMobileNumber();
                        relativeScanContainer.setVisibility(View.GONE);
                        relativePinCodeContainer.setVisibility(View.VISIBLE);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    // Stops after the first Ndef match so one tag is read only once.
                    return;
                }
            }
        }
    }

    private String getPinCode() {
        return etPinCodeCustomer.getText().toString().trim();
    }


    /**
     * Checks run in order: not empty, positive number, decimal format. The first failure sets its
     * error and skips the rest. Any failure also moves focus back to the amount field and returns
     * false.
     */
    private boolean validateAmount() {
        if (!Validator.isNotEmpty(getAmountText())) {
            etAmount.setError(getResources().getString(R.string.billPaymentAmountError));
        } else {
            etAmount.setError(null);
            if (!Validator.isPositiveNumber(getAmountText())) {
                etAmount.setError(getResources().getString(R.string.moneytransferamountinvalid));
            } else {
                etAmount.setError(null);
                if (!Validator.isValidDecimal(getAmountText(), this)) {
                    // The configured decimal digit count is formatted into the error text.
                    etAmount.setError(String.format(getResources().getString(R.string.amountFormatError), appConfig.getDecimalDigit()));
                } else {
                    etAmount.setError(null);
                    return true;
                }
            }
        }
        etAmount.requestFocus();
        return false;
    }

    private boolean validatePin() {
        if (!isPinLengthValid(getPinCode())) {
            // The configured fixed length is formatted into the wrong-length message.
            etPinCodeCustomer.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + appConfig.getPinCodeFixedLength()));
            return false;
        }

        etPinCodeCustomer.setError(null);

        return true;
    }


    // The tag text is ';'-separated; its third field is the receiver's mobile number.
    private void populateMobileNumber() {
        if (tagPayload == null) {
            return;
        }
        mobileParts = tagPayload.split(";");
        // String.split drops trailing empty fields, so "a;b;" gives two parts and is ignored,
        // while "a;b;c" puts c into the mobile field.
        if (mobileParts.length < 3) {
            return;
        }
        etMobileNumber.setText(mobileParts[2]);
    }

    /**
     * Without an adapter, an error dialog appears and the button stays visible, so onNewIntent
     * keeps ignoring tags. Otherwise hiding the button turns on tag handling in onNewIntent. The
     * current activity intent is then processed in case it already carries a tag.
     */
    private void startNfcScan() {
        if (nfcAdapter == null) {
            DialogUtils.showDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.nfcunavailable), new DialogUtils.DismissDialogListener(getApplicationContext()));
        } else {
            relativeScanContainer.setVisibility(View.VISIBLE);
            startScanningButton.setVisibility(View.GONE);
            handleNfcIntent(getIntent());
        }
    }


    /**
     * Takes the first response extra-data value as the fee, so the response must carry
     * at least one entry. The payment request is then rebuilt from the current fields and handed
     * to FeesActivity with the fee details.
     */
    @Override
    public void onSuccess(ResponseModel responseModel) {
        String fee = responseModel.getResponse().getExtraData().get(0).getValue();
        FeesModel feesModel = new FeesModel();
        feesModel.setRecipient(getMobileNumber());
        feesModel.setAmount(getAmountText());
        feesModel.setFee(fee);

        RequestModel requestModel = buildRequestModel();
        Intent intent = new Intent(this, FeesActivity.class);
        intent.putExtra("FeesInfo", feesModel);
        intent.putExtra("RequestModel", requestModel);

        startActivity(intent);

    }

    @Override
    public void onPending(ResponseModel responseModel) {
        // Passes HomeActivity to the dialog listener along with the pending-status message.
        DialogUtils.showDialog(NFCPaymentActivity.this, getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogUtils.ActivityStartListener(NFCPaymentActivity.this, HomeActivity.class));

    }

    @SuppressLint("NewApi")
    public boolean isNfcSupported() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        return nfcAdapter != null;
    }


    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_startScanning)
    void onBtnStartScanningClick() {

        // Scanning cannot start until the amount passes validation.
        if (validateAmount()) {
            startNfcScan();
        }
    }

    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick() {

        // The mobile field is checked before the PIN, so a single press shows at most one of the
        // two errors.
        if (!Validator.isNotEmpty(getMobileNumber())) {
            etMobileNumber.setError(getResources().getString(R.string.pincodeempty));
        } else if (validatePin()) {
            // The fee request carries only the amount and the operation; mobile and hashed PIN are
            // added later by buildRequestModel in onSuccess.
            RequestModel requestModel = FeesRequestBuilder.createRequest(this, getAmountText(), ServiceOperation.MERCHANTPAYMENT.getValue());
            requestSender.sendRequest(requestModel, this);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcpayment);
        // Binding has to follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);


        new ToolbarHelper().setupToolbar(this, toolbar);
        ContainerHelper.setupContainer(this, container);

        appConfig = AppPreferences.getInstance(this);

        // Caps PIN input at the configured length, which validatePin then requires exactly.
        etPinCodeCustomer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(appConfig.getPinCodeFixedLength()))});

        requestSender = new RequestSender(this);

        etAmount.requestFocus();

        if (isNfcSupported()) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // A null message disables NDEF push from this activity.
            nfcAdapter.setNdefPushMessage(null, this, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A tag counts only once the start-scanning button validated the amount and hid itself.
        if (startScanningButton.getVisibility() == View.GONE) handleNfcIntent(intent);
    }

    @Override
    protected void onPause() {
        // Null only when the device has no NFC adapter.
        if (nfcAdapter != null) {
            stopNfcForeground(this, nfcAdapter);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            startNfcForeground(this, nfcAdapter);
        }
    }

}
