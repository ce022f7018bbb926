package com.melsalia.merchent;

import android.content.Context;

import solsaria.com.mpaycore.model.RequestModel;

import unnamed.PaymentCallback;
import unnamed.PaymentRequester;

/**
 * Send request to server; the response is passed to the listener.
 */
public class RequestSender {


    public static final String logTag = RequestSender.class.getSimpleName();

    //ResponseModel listener
    PaymentCallback listener;

    /**
     * All results of requests sent through this instance go to this listener.
     */
    public RequestSender(PaymentCallback listener) {
        this.listener = listener;
    }

    public void sendRequest(RequestModel requestModel, Context context) {
        // Every request targets AppController.getBaseUrl(); responses go to the listener, not to
        // the caller.
        new PaymentRequester().sendPaymentRequest(context, AppController.getBaseUrl(), requestModel, listener);
    }
}
