/*
 * Payment options whose codes also serve as row positions in the payment list and as keys of its
 * action map.
 */
package com.melsalia.merchent.ui.MerchentPaymentList;

public enum PaymentType {
    MERCHANT_PAYMENT(0),
    QR_CODE(1);

    private int code;

    PaymentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
