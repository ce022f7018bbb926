/*
 * Stores the PaymentCallback view it is built with; nothing else happens here.
 */
package com.melsalia.merchent.ui.pinCodeDialog;

import unnamed.PaymentCallback;

public class PinCodeDialogPresenter {
    PaymentCallback view;

    PinCodeDialogPresenter(PaymentCallback view) {
        this.view = view;
    }
}
