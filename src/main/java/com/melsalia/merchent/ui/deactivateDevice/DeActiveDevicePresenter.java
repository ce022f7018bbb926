/*
 * Sends the request that DeActiveDeviceDialog builds. Each call creates a new PaymentRequester and
 * gives it the context, URL, request and the callback passed at construction, so results return to
 * that callback.
 */
package com.melsalia.merchent.ui.deactivateDevice;

import android.content.Context;

import solsaria.com.mpaycore.model.RequestModel;

import unnamed.PaymentCallback;
import unnamed.PaymentRequester;

public class DeActiveDevicePresenter {

	PaymentCallback callback = null;

	DeActiveDevicePresenter(PaymentCallback callback) {
		this.callback = callback;
	}

	void sendRequest(RequestModel request, String url, Context context) {
		new PaymentRequester().sendPaymentRequest(context, url, request, callback);
	}
}
