/*
 * Application subclass that sets up security preferences and the saved locale when the process
 * starts, and applies the locale again whenever the configuration changes. Its static helpers give
 * the service URL and a prefilled RequestModel. RequestSender pairs these helpers when it sends a
 * request through PaymentRequester.
 */
package com.melsalia.merchent;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;

import unnamed.AppPreferences;
import unnamed.SecurityPreferences;
import unnamed.DataEncoder;
import unnamed.ServiceConstants;

public class AppController extends Application {

    /**
     * Returns ServiceConstants.serviceUrl unchanged; RequestSender passes it to PaymentRequester
     * as the target of every request it sends.
     */
    public static String getBaseUrl() {
        return ServiceConstants.serviceUrl;
    }

    /**
     * Builds a fresh model per call; device id, message id and language are read again each time,
     * and the checksum is always "50". Pin and extra data start empty, so a request that needs
     * neither still passes RequestModel.validateFields.
     */
    public static RequestModel buildRequestModel(Context context) {
        RequestModel requestModel = new RequestModel();
        requestModel.setDeviceId(DataEncoder.getDeviceId(context));
        requestModel.setMsgId(DataEncoder.getMessageId(context));
        requestModel.setLang(AppPreferences.getInstance(context).getLangCode());
        requestModel.setSenderType(ServiceConstants.channelCode);
        requestModel.setTenant(ServiceConstants.providerName);
        requestModel.setChecksum("50");
        requestModel.setPin("");
        requestModel.setExtraData(new ArrayList<ExtraDataModel>());
        return requestModel;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the stored language again after the system reports a configuration change, so
        // the app keeps its chosen locale.
        DataEncoder.setLocale(AppPreferences.getInstance(this).getLang(),this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so these certificates and settings are in
        // place before the first request is built.
        SecurityPreferences.getInstance(this).setSigningCertificate(ServiceConstants.mpayCertFile);
        SecurityPreferences.getInstance(this).setServerCertificate(ServiceConstants.joCertFile);
        DataEncoder.setLocale(AppPreferences.getInstance(this).getLang(),this);
        // These values are set again on every process start.
        SecurityPreferences.getInstance(this).setDevelopMode(true);
        SecurityPreferences.getInstance(this).setChecksum("505050");
    }
}
