/*
 * Scans a QR code with the camera and hands its text to another screen. The caller passes the
 * screen to open as a Class under the extra "class". handleResult starts that class with the
 * decoded text under "qrCodeMessage" and closes the scanner. The camera runs only between onResume
 * and onPause.
 */
package com.melsalia.merchent.ui.QrCode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.zxing.Result;

import unnamed.BarcodeScannerView;

public class QRCodeReaderActivity extends AppCompatActivity implements BarcodeScannerView.ResultHandler {
    private BarcodeScannerView scannerView;

    /**
     * Activity to open after a scan; read in onCreate.
     */
    Class targetClass;

    @Override
    public void handleResult(Result rawResult) {
        String result = rawResult.getText();
        Log.e("handleResult: ", result);
        startActivity(new Intent(this, targetClass).putExtra("qrCodeMessage", result));
        // Finishing removes the scanner, so going back from the target screen does not reopen it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new BarcodeScannerView(this);
        setContentView(scannerView);
        if (getIntent() != null) {
            targetClass = (Class) getIntent().getExtras().getSerializable("class");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();          // Stops camera preview
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        scannerView.startCamera();         // Start camera on resume
    }

}
