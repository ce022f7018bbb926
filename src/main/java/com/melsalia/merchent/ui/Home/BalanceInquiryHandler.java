/*
 * Turns a balance-inquiry response into one of two dialogs. showBalance first copies the
 * "availableBalance" and "curr" entries of the response's extra data into fields, then picks a
 * dialog by the response's error code. Both dialog methods read those fields, so they show what
 * the read step found.
 */
package com.melsalia.merchent.ui.Home;

import android.content.Context;

import com.solsaria.zain.merchant.R;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.DialogUtils;

public class BalanceInquiryHandler {

    private Context context;
    /**
     * Both values start as empty strings, so a response without the matching key shows a blank
     * balance or currency rather than failing.
     */
    private String currency = "";
    private String availableBalance = "";

    public BalanceInquiryHandler(Context context) {
        this.context = context;
    }

    private void showBalanceNotAvailableDialog() {
        String errorMessage = context.getResources().getString(R.string.err_balance_not_avai_for_banked);
        DialogUtils.showDialog(
                context,
                context.getResources().getString(R.string.notification),
                String.format(errorMessage, availableBalance + ""),
                new DialogUtils.DismissDialogListener(context));
    }

    private void showSuccessDialog() {
        String message = context.getResources().getString(R.string.balanceInquiryMessageTitle);
        // The template takes only the balance; the currency is added after a space, outside the
        // formatted text.
        message = String.format(message, availableBalance + "") + " " + currency;
        DialogUtils.showDialog(
                context,
                context.getResources().getString(R.string.successfulStatus),
                message,
                new DialogUtils.DismissDialogListener(context));
    }

    private void readExtraData(ResponseModel responseModel) {
        // Any exception while walking the extra data, such as a null list in the for-each, is
        // printed and swallowed. The fields keep whatever was read before it.
        try {
            for (ExtraDataModel dataModel : responseModel.getResponse().getExtraData()) {
                if (dataModel.getKey().equals("availableBalance"))
                    availableBalance = dataModel.getValue();

                if (dataModel.getKey().equals("curr"))
                    currency = dataModel.getValue();

            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void showBalance(ResponseModel responseModel) {
        readExtraData(responseModel);
        // Only error code "02", in any letter case, means the balance is not available. Every
        // other code leads to the success dialog.
        if (responseModel.getResponse().getErrorCode().equalsIgnoreCase("02"))
            showBalanceNotAvailableDialog();
        else
            showSuccessDialog();
    }
}
