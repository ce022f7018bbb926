/*
 * Thin wrapper that passes each built request, its URL and the callback given at construction to a
 * new PaymentRequester on every send.
 */
package com.melsalia.merchent.ui.changePin;

import android.content.Context;

import solsaria.com.mpaycore.model.RequestModel;

import unnamed.PaymentCallback;
import unnamed.PaymentRequester;

public class ChangePinRequester {

    PaymentCallback callback;

    ChangePinRequester(PaymentCallback callback) {
        this.callback = callback;
    }


    void sendRequest(RequestModel requestModel, String serviceUrl, Context context) {
        new PaymentRequester().sendPaymentRequest(context, serviceUrl, requestModel, callback);
    }
}
