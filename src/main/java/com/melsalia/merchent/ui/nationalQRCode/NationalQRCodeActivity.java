/*
 * Builds a QR code image from the merchant's stored profile and an optional amount, and shows it
 * on screen. onCreate finds the views and draws a first code at once; each later tap on the
 * generate button shows a progress dialog and draws again. refreshQrCode copies stored values and
 * fixed codes into one reused QrMerchantData, which QrDataEncoder turns into a string.
 * generateQrCode renders that string into a 650 by 650 bitmap and closes the dialog.
 */
package com.melsalia.merchent.ui.nationalQRCode;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.DataEncoder;
import unnamed.QrDataEncoder;
import unnamed.QrMerchantData;
import android.support.v4.content.ContextCompat;

public class NationalQRCodeActivity extends BaseActivity {

    ImageView qrImageView;
    EditText amountInput;
    AppPreferences merchantInfo;
    QrMerchantData qrMerchantData;
    QrDataEncoder qrDataEncoder;
    Button generateButton;
    /**
     * Set once in onCreate from the current date and time; each refreshQrCode call strips slashes
     * and colons from it.
     */
    String qrTimestamp;
    private static String logTag = BaseActivity.class.getSimpleName();
    /**
     * Created by startLoading and set to null by stopLoading. It is still null during the first
     * draw in onCreate, so stopLoading then has nothing to close.
     */
    private ProgressDialog progressDialog;
    List<Object> pendingItems = new ArrayList<>();

    /**
     * Method to generate QR code image
     *
     * @param qrText - encoded QR code string
     * @param imageView - ImageView to load the QR image
     * @throws WriterException
     */
    private void generateQrCode(String qrText, ImageView imageView) throws WriterException {

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();


        // Width and height in pixels of both the encoded matrix and the bitmap, so each matrix
        // cell maps to one pixel.
        final int SIZE = 650;
        // Asks for UTF-8 text, a one-module quiet zone and error-correction level L, the lowest
        // level, which leaves the most room for data.
        EnumMap<EncodeHintType,Object> hintMap = new EnumMap<>(EncodeHintType.class);
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hintMap.put(EncodeHintType.MARGIN, 1);
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        bitMatrix = multiFormatWriter.encode(qrText, BarcodeFormat.QR_CODE,SIZE,SIZE,hintMap);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);

        // Copies the matrix one pixel at a time, set cells black and the rest white. 650 times 650
        // gives 422,500 setPixel calls on the UI thread.
        for(int i = 0; i < SIZE; i++)
            for(int j = 0; j < SIZE; j++)
                bitmap.setPixel(i,j, (bitMatrix.get(i,j)) ? Color.BLACK:Color.WHITE);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else Toast.makeText(getApplicationContext(), "Something wrong", Toast.LENGTH_SHORT).show();

        // Closes the dialog opened by the click handler before the success toast appears.
        stopLoading();

        Toast.makeText(this, "QR Generated Successfully", Toast.LENGTH_SHORT).show();
    }


    /**
     * Fills the QR data from the stored merchant info and the entered amount, then generates the QR code
     */
    private void refreshQrCode(){


        String timeStamp = DataEncoder.getTimestamp(this);
        // Keeps at most the first ten characters. Math.min keeps a shorter timestamp whole, so a
        // 6-character one stays 6 characters instead of throwing.
        String timeStampDate = timeStamp.substring(0,Math.min(timeStamp.length(), 10));



        qrTimestamp = qrTimestamp.replace("/","");
        qrTimestamp = qrTimestamp.replace(":","");


        // The amount is set only when the field is non-empty; otherwise the code carries none.
        if (!amountInput.getText().toString().matches("")){
            // The check above tests the untrimmed text, so an entry of only spaces reaches this
            // line and stores an empty string after trim.
            qrMerchantData.setAmount(amountInput.getText().toString().trim());
        } else {
            // Clearing to null matters because qrMerchantData is reused on every tap; without it,
            // an earlier amount would carry into the next code.
            qrMerchantData.setAmount(null);
        }


        qrMerchantData.setCityCode(merchantInfo.getCityCode());
        qrMerchantData.setCountryCode(merchantInfo.getStoredCountryCode());
        qrMerchantData.setCorporateName(merchantInfo.getCorporateName());
        qrMerchantData.setField26(merchantInfo.getField26());
        // The category code here and the currency code below are fixed literal values, not stored
        // preferences.
        qrMerchantData.setMerchantCategoryCode("6012");
        qrMerchantData.setPostalCode(merchantInfo.getPostalCode());
        qrMerchantData.setServiceName(merchantInfo.getServiceName());
        qrMerchantData.setTimestamp(DataEncoder.getTimestamp(this));
        qrMerchantData.setDate(timeStampDate);
        qrMerchantData.setField80(merchantInfo.getField80());
        // The mobile number is only overwritten when a stored one exists; otherwise any earlier
        // value on the reused object stays.
        if (!(merchantInfo.getMobileNumber() == null))qrMerchantData.setMobileNumber(merchantInfo.getMobileNumber());

        qrMerchantData.setCurrencyCode("400");

        qrMerchantData.setField80(merchantInfo.getField80());

        // Runs after every setter, so the encoded string reflects all fields set above.
        String encoded = qrDataEncoder.encode(qrMerchantData);

        // On a WriterException the trace is printed and the image view keeps its previous picture,
        // because encoding fails before the bitmap is set.
        try {
            generateQrCode(encoded,qrImageView);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startLoading() {
        Log.e(logTag , "startLoading: ");

        // Each call builds a new dialog, so each startLoading needs a matching stopLoading to
        // close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void stopLoading() {
        Log.e(logTag , "stopLoading: ");

        // Skips closing while the activity is finishing or when no dialog is open. Setting the
        // field to null afterwards makes a repeat call do nothing.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_qrcode);

        qrImageView = findViewById(R.id.iv_nationalQrCode);
        amountInput = findViewById(R.id.et_amount);
        merchantInfo = AppPreferences.getInstance(this);

        generateButton = findViewById(R.id.btn_generateQr);
        qrMerchantData = new QrMerchantData();
        qrDataEncoder = new QrDataEncoder();



        qrTimestamp = String.valueOf(DateFormat.format("yyyy-MM-ddTHH-mm-ss", new Date()));
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startLoading();
                pendingItems.clear();
                refreshQrCode();
            }
        });

        // Generate first QR code on Activity Load
        refreshQrCode();
    }

}
