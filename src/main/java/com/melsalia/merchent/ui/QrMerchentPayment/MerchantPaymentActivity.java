/*
 * Confirms a merchant payment read from a scanned QR code and starts its fee lookup. onCreate
 * binds the views, then loadQrData takes the "qrCodeMessage" extra and checks that it has four
 * ';'-separated parts, the first of which is c. It fills receiver type, receiver and amount, and
 * keeps the fourth part as the receiver device id. Submitting validates the fields, copies them
 * into the shared string fields and sends a fee request. onSuccess then builds the payment request
 * from those fields and passes it, together with the fee, to FeesActivity; onPending shows a
 * dialog that leads to HomeActivity.
 */
package com.melsalia.merchent.ui.QrMerchentPayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.DialogUtils;
import unnamed.ServiceConstants;
import unnamed.ServiceOperation;
import unnamed.ToolbarHelper;

public class MerchantPaymentActivity extends BaseActivity {
  @BindView(R.id.tv_headerTitle)
  TextView tvHeaderTitle;

  @BindView(R.id.et_recevierType)
  EditText etRecevierType;

  @BindView(R.id.et_receiver)
  EditText etReceiver;

  @BindView(R.id.et_amount)
  EditText etAmount;

  @BindView(R.id.tv_currency_code)
  TextView textviewCurrencyCode;

  @BindView(R.id.et_notes)
  EditText etNotes;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Raw scanned text; fillFields splits it again once it has passed validation.
   */
  private String qrCodeMessage;

  RequestSender paymentRequester;
  AppPreferences userSession;
  int pinLength = 0;
  /**
   * Filled by validateInputs and read by buildRequestModel, so the request reflects the field
   * values at the last submit.
   */
  String receiverType = "", receiverId = "", amount = "", data = "";
  /**
   * Fourth QR field; set only by fillFields and sent as the receiverDeviceId extra data.
   */
  private String receiverDeviceId = "";

  private boolean isValidQrFormat(String qrData) {
    if (!qrData.contains(";")) {
      return false;
    }
    // For example, "C;shop1;25;dev9" splits into four parts with C first and passes, because the
    // comparison ignores case. String.split drops trailing empty parts, so "c;shop1;25;" yields
    // three parts and is rejected.
    String[] qrValues = qrData.split(";");
    if (qrValues.length != 4) {
      return false;
    }

    if (!qrValues[0].equalsIgnoreCase("c"))
      return false;
    return true;
  }

  private boolean validateInputs() {
    // Each field is checked and flagged even after one fails, so all errors show at once; notes
    // are captured but may be empty.
    boolean valid = true;
    receiverType = etRecevierType.getText().toString().trim();
    receiverId = etReceiver.getText().toString().trim();
    amount = etAmount.getText().toString().trim();
    data = etNotes.getText().toString().trim();

    if (receiverType.isEmpty()) {
      etRecevierType.setError(getString(R.string.pincodeempty));
      valid = false;
    } else {
      etRecevierType.setError(null);
    }
    if (receiverId.isEmpty()) {
      etReceiver.setError(getString(R.string.pincodeempty));
      valid = false;
    } else {
      etReceiver.setError(null);
    }
    if (amount.isEmpty()) {
      etAmount.setError(getString(R.string.pincodeempty));
      valid = false;
    } else {
      etAmount.setError(null);
    }
    return valid;
  }

  private void loadQrData() {
    if (getIntent() != null) {
      // getExtras is dereferenced directly, so this screen has to be started with extras holding
      // this key, as QRCodeReaderActivity provides.
      qrCodeMessage = getIntent().getExtras().getString("qrCodeMessage");
      parseQrData();
    }
  }

  private void parseQrData() {
    if (isValidQrFormat(qrCodeMessage)) {
      fillFields();
    } else {
      Toast.makeText(getApplicationContext(), "Format is wrong", Toast.LENGTH_SHORT).show();
      // An unrecognised code closes the screen after a toast, so no payment can be started from
      // it.
      finish();
    }
  }

  private void fillFields() {
    // Indexes 0 to 3 exist because parseQrData calls this only after isValidQrFormat has confirmed
    // exactly four parts.
    String[] qrValues = qrCodeMessage.split(";");
    etRecevierType.setText(qrValues[0]);
    etReceiver.setText(qrValues[1]);
    etAmount.setText(qrValues[2]);
    receiverDeviceId = qrValues[3];
  }

  public RequestModel buildRequestModel() {
    // Starts from the app-wide base model, then sets the operation, sender type and sender for a
    // merchant credit from this merchant's service.
    RequestModel requestModel = AppController.buildRequestModel(this);
    requestModel.setOperation(ServiceOperation.MERCHANTPAYMENTCREDITE.getValue());
    requestModel.setSenderType(ServiceConstants.channelCode);
    requestModel.setSender(userSession.getServiceName());
    // Receiver, notes, amount and device id travel as key/value extra data rather than as model
    // fields.
    List<ExtraDataModel> extData = new ArrayList<>();
    extData.add(new ExtraDataModel("rcvId", receiverId));
    extData.add(new ExtraDataModel("rcvType", receiverType));
    extData.add(new ExtraDataModel("data", data));
    extData.add(new ExtraDataModel("amnt", amount));
    extData.add(new ExtraDataModel("receiverDeviceId", receiverDeviceId));
    requestModel.setExtraData(extData);
    return requestModel;
  }

  @Override
public void onSuccess(ResponseModel responseModel) {

    // The fee is read from the first extra-data entry of the response.
    String fee = responseModel.getResponse().getExtraData().get(0).getValue();

    // Only the fee comes from the response; the other values come from the fields captured by
    // validateInputs, though the note here is read untrimmed.
    FeesModel model = new FeesModel();
    model.setRecipient(receiverId);
    model.setAmount(amount);
    model.setFee(fee);
    model.setNote(etNotes.getText().toString());

    // The payment request is not sent here; it goes to FeesActivity under "RequestModel", with the
    // fee summary under "FeesInfo".
    RequestModel requestModel = buildRequestModel();

    Intent intent = new Intent(this, FeesActivity.class);
    intent.putExtra("FeesInfo", model);
    intent.putExtra("RequestModel", requestModel);
    startActivity(intent);
  }

  @Override
public void onPending(ResponseModel responseModel) {
    DialogUtils.showDialog(MerchantPaymentActivity.this,
        getResources().getString(R.string.app_name),
        getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully),
        new DialogUtils.ActivityStartListener(MerchantPaymentActivity.this, HomeActivity.class));
  }

  @OnClick(R.id.btn_cancel)
  void onBtnCancelClick() {

    // Opens HomeActivity without finishing this screen.
    startActivity(new Intent(this, HomeActivity.class));
  }

  @OnClick(R.id.btn_submit)
  void onBtnSubmitClick() {

    if (validateInputs()) {
      // This first request is the fee lookup for the amount under the merchant-credit operation;
      // with this activity as the callback, the reply arrives in onSuccess or onPending.
      RequestModel requestModel = FeesRequestBuilder.createRequest(this, amount, ServiceOperation.MERCHANTPAYMENTCREDITE.getValue());
      paymentRequester.sendRequest(requestModel, this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_merchant_payment);
    ButterKnife.bind(this);
    new ToolbarHelper().setupToolbar(this, toolbar);
    paymentRequester = new RequestSender(this);
    userSession = AppPreferences.getInstance(this);
    // Integer.parseInt throws NumberFormatException if the stored fixed PIN length is not a
    // decimal integer.
    pinLength = Integer.parseInt(userSession.getPinCodeFixedLength());

    // The 10-character cap is set before loadQrData, so the filter also cuts an amount longer than
    // 10 characters that comes from the QR code.
    etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    loadQrData();
  }
}
