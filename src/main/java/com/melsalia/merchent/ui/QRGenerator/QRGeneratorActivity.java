/*
 * Lets the merchant type an amount and shows a QR code that carries it. Butter Knife binds the
 * views in onCreate and routes the generate button to onBtnGenerateQrClick. That method validates
 * the amount, builds a semicolon-separated payload from the channel code, the stored service name,
 * the amount and the device id, and renders it through renderQrCode into the qrimage view before
 * revealing the layout that holds it. startLoading and stopLoading bracket that work and share the
 * progressDialog field.
 */
package com.melsalia.merchent.ui.QRGenerator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseActivity;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.DataEncoder;
import android.support.v4.content.ContextCompat;
import unnamed.ServiceConstants;
import unnamed.ToolbarHelper;

public class QRGeneratorActivity extends BaseActivity {


    /**
     * Log tag built from BaseActivity's simple name, so log lines from this screen appear under
     * that tag.
     */
    private static String TAG = BaseActivity.class.getSimpleName();

    @BindView(R.id.container)
    LinearLayout activityContainer;

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.amountInfo)
    RelativeLayout amountInfo;

    @BindView(R.id.linear_amount)
    LinearLayout linearAmount;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.tv_currencyCode)
    TextView tvCurrencyCode;

    @BindView(R.id.qrCodeLayout)
    RelativeLayout qrCodeLayout;

    @BindView(R.id.qrimage)
    ImageView qrimage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigned by startLoading; stopLoading dismisses it and sets it back to null.
     */
    private ProgressDialog progressDialog;

    /**
     * Generate a QR code and set it to the screen
     *
     * @param qrValue  value to display it in form of QR code
     * @param imageQr  object that will host the bitmap which will represent the QR Code
     * @throws WriterException
     */
    private void renderQrCode(String qrValue, ImageView imageQr ) throws WriterException {

        Bitmap bitmap;

        // Side length in pixels of both the encoded matrix and the bitmap; the pixel loop below
        // relies on the two matching.
        int SIZE = 550;

         // variable that will represent the drawing QR code
            QRCodeWriter writer = new QRCodeWriter();
            // encode throws WriterException when the text cannot be encoded; it propagates to
            // onBtnGenerateQrClick, which catches it and dismisses the dialog.
            BitMatrix bitMatrix = writer.encode(qrValue, BarcodeFormat.QR_CODE, SIZE, SIZE);
            bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < SIZE; i++) {
                for(int j = 0; j < SIZE; j++) {
                    // Each set cell of the matrix becomes a black pixel and each clear cell a
                    // white one, one setPixel call per pixel, so 550 × 550 = 302,500 calls run on
                    // the calling thread.
                    bitmap.setPixel(i, j, bitMatrix.get(i,j) ? Color.BLACK : Color.WHITE);

                }
            }
         // paint the QR code to the given ImageView
        if (bitmap != null) {
            imageQr.setImageBitmap(bitmap);
        } else
        {
            Toast.makeText(getApplicationContext(), "Some Thing wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only checks that the field is non-empty; when it passes, any earlier error shown on the
     * field is cleared.
     */
    private boolean isAmountValid() {
        boolean valid = true;
        if (etAmount.getText().length() == 0) {
            etAmount.setError(getString(R.string.billPaymentAmountError));
            valid = false;
        } else {
            etAmount.setError(null);
        }
        return valid;
    }

    private void hideKeyboard() {
        // Uses the amount field's window token, so the keyboard is closed for the window that
        // field belongs to.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
    }

    /**
     * Shows a progress dialog the user cannot cancel. stopLoading is its counterpart and removes it.
     */
    @Override
    public void startLoading() {
        Log.e(TAG, "startLoading: ");
        // Each call makes a new dialog and overwrites the field, so stopLoading can only dismiss
        // the most recent one.
        progressDialog = new ProgressDialog(QRGeneratorActivity.this);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(QRGeneratorActivity.this, R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void stopLoading() {
        Log.e(TAG, "stopLoading: ");
        // Nothing is dismissed while the activity is finishing; after a dismissal the field is
        // nulled, so a second stopLoading call does nothing.
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }


    @OnClick(R.id.btn_generateQr)
    void onBtnGenerateQrClick() {
        final AppPreferences appPreferences = AppPreferences.getInstance(QRGeneratorActivity.this);


        // A Handler created here is bound to the current thread's looper; clicks arrive on the
        // main thread, so the work is posted to run later on that same thread.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAmountValid()) {
                        startLoading();
                        String amount = etAmount.getText().toString().trim();
                        String serviceId = appPreferences.getServiceName();
                        // Four fields joined with ';' in the order channel code, service id,
                        // amount, device id; for example, amount 25 gives
                        // channelCode;serviceName;25;deviceId. The payment screen splits on ';'
                        // and accepts exactly four parts, so a ';' inside any value would change
                        // the part count.
                        String qrData = ServiceConstants.channelCode + ";" + serviceId + ";" + amount + ";" + DataEncoder.getDeviceId(QRGeneratorActivity.this);
                        renderQrCode(qrData, qrimage);
                        // The QR area is revealed only after rendering succeeds; a WriterException
                        // skips this step and the keyboard hiding.
                        qrCodeLayout.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        stopLoading();
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                    stopLoading();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_qrgenerator);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, activityContainer);
        new ToolbarHelper().setupToolbar(this, toolbar);
    }

}
