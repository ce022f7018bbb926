/*
 * Builds and sends the home screen's three requests: mini statement, balance inquiry and sign-out.
 * Each starts from AppController.buildRequestModel, then sets the operation, the channel sender
 * type and the service name stored in preferences. send passes it to a new PaymentRequester with
 * the HomeActivity as callback, so results return to that activity.
 */
package com.melsalia.merchent.ui.Home;

import android.content.Context;

import com.melsalia.merchent.AppController;

import solsaria.com.mpaycore.model.RequestModel;

import unnamed.AppPreferences;
import unnamed.CryptoUtils;
import unnamed.PaymentCallback;
import unnamed.PaymentRequester;
import unnamed.ServiceConstants;
import unnamed.ServiceOperation;

public class HomeRequestSender {

    /**
     * Fixed at construction to the HomeActivity that owns this sender.
     */
    PaymentCallback callback;

    public HomeRequestSender(HomeActivity activity) {
        callback = activity;
    }

    public void requestMiniStatement(String pin, Context context) {
        RequestModel requestModel = AppController.buildRequestModel(context);
        AppPreferences session = AppPreferences.getInstance(context);
        requestModel.setOperation(ServiceOperation.MINISTATEMENT.getValue());
        requestModel.setSenderType(ServiceConstants.channelCode);
        // Only the SHA-256 hash of the PIN goes into the request.
        requestModel.setPin(CryptoUtils.hashSha256(pin));
        requestModel.setSender(session.getServiceName());
        send(requestModel, AppController.getBaseUrl(), context);
    }

    public void inquireBalance(String pin, Context context) {
        RequestModel requestModel = AppController.buildRequestModel(context);
        AppPreferences session = AppPreferences.getInstance(context);
        requestModel.setOperation(ServiceOperation.BALANCEINQUIRY.getValue());
        requestModel.setSenderType(ServiceConstants.channelCode);
        requestModel.setPin(CryptoUtils.hashSha256(pin));
        requestModel.setSender(session.getServiceName());
        // Balance inquiry goes to the banked service URL; the other two requests use the base URL.
        send(requestModel, ServiceConstants.bankedServiceUrl, context);
    }

    public void signOut(Context context) {
        RequestModel requestModel = AppController.buildRequestModel(context);
        AppPreferences session = AppPreferences.getInstance(context);
        requestModel.setOperation(ServiceOperation.SIGNOUT.getValue());
        requestModel.setSenderType(ServiceConstants.channelCode);
        // Sign-out carries no PIN, so it can run straight from the back button.
        requestModel.setSender(session.getServiceName());
        send(requestModel, AppController.getBaseUrl(), context);
    }

    public void send(RequestModel requestModel, String url, Context context) {
        // A new requester is made for each request, so no requester state carries over between
        // calls.
        PaymentRequester requester = new PaymentRequester();
        requester.sendPaymentRequest(context, url, requestModel, callback);
    }


}
