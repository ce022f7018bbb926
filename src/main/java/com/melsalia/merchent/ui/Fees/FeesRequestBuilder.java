/*
 * Builds a request that asks for the fee of another operation. It starts from AppController's base
 * request model, marks it as the FEES operation and sets the stored service name as the sender.
 * The target operation and the amount are attached as two extra-data entries.
 */
package com.melsalia.merchent.ui.Fees;

import android.content.Context;

import com.melsalia.merchent.AppController;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;

import unnamed.AppPreferences;
import unnamed.ServiceOperation;

public class FeesRequestBuilder {

    /**
     * operation and amount are passed on as given, under the keys "targetOperation" and "amount".
     */
    public static RequestModel createRequest(Context context, String amount, String operation) {
        AppPreferences settings = AppPreferences.getInstance(context);
        RequestModel m = AppController.buildRequestModel(context);

        m.setOperation(ServiceOperation.FEES.getValue());
        m.setSender(settings.getServiceName());

        List<ExtraDataModel> extraDataModels = new ArrayList<ExtraDataModel>();
        extraDataModels.add(new ExtraDataModel("targetOperation", operation));
        extraDataModels.add(new ExtraDataModel("amount", amount));

        m.setExtraData(extraDataModels);
        return m;

    }
}
