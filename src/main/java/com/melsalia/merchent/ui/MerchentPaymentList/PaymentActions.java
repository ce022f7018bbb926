/*
 * Holds the two click actions of the payment list. Each is a ContextCallback that the list
 * activity looks up by row position and runs with itself as the context. The manual action opens
 * the manual payment screen. The QR action first asks for the camera permission through Dexter and
 * opens the QR screen only once it is granted.
 */
package com.melsalia.merchent.ui.MerchentPaymentList;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.melsalia.merchent.ContextCallback;
import com.melsalia.merchent.ui.QRGenerator.QRGeneratorActivity;
import com.melsalia.merchent.ui.manualPayment.ManualMerchantPaymentActivity;

import unnamed.DataEncoder;

public class PaymentActions {

    /**
     * Starts ManualMerchantPaymentActivity from whatever context it gets, with no extras and no
     * checks.
     */
    public static class ManualPaymentAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            context.startActivity(new Intent(context, ManualMerchantPaymentActivity.class));
        }
    }

    public static class QrCodeAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            // The context must be an AppCompatActivity because Dexter is started with an activity;
            // any other context fails here with a ClassCastException.
            final AppCompatActivity activity = (AppCompatActivity) context;
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            Intent intent = new Intent(context, QRGeneratorActivity.class);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A plain denial does nothing, so the next tap asks again. Only a
                            // permanent denial, where the system dialog no longer appears, leads
                            // to DataEncoder.openAppSettings.
                            if (response.isPermanentlyDenied()) {
                                DataEncoder.openAppSettings(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Shows no rationale and lets the system request go on at once.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }
}
