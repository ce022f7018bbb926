/*
 * One ContextCallback per home operation, each reacting to a tap on the home grid. Each one casts
 * the given Context to an activity type, so callers must pass the activity itself. Balance inquiry
 * and mini statement open a PinCodeDialog labelled with their operation. Transaction report opens
 * its own dialog, QR code and settings start activities, and logout hands over to HomeActivity's
 * back handling.
 */
package com.melsalia.merchent.ui.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.melsalia.merchent.ContextCallback;
import com.melsalia.merchent.ui.TransactionReport.TransactionReportDialog;
import com.melsalia.merchent.ui.nationalQRCode.NationalQRCodeActivity;
import com.melsalia.merchent.ui.pinCodeDialog.PinCodeDialog;
import com.melsalia.merchent.ui.settings.SettingsActivity;

import unnamed.ServiceConstants;

public class HomeMenuActions {

    public static class BalanceInquiryAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            // The cast fails with ClassCastException unless the context is an AppCompatActivity,
            // which the support fragment manager requires.
            AppCompatActivity activity = (AppCompatActivity) context;
            FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
            DialogFragment dialog = new PinCodeDialog();
            Bundle bundle = new Bundle();
            // The argument carries the enum name, the same form HomeActivity stores in
            // selectedOperation and reads back with valueOf.
            bundle.putString(ServiceConstants.operationKeyName, HomeOperation.BALANCE_INQUIRY.name());
            dialog.setArguments(bundle);
            // Showing with a transaction commits it. The same tag is used by all three dialog
            // actions.
            dialog.show(t, "ChangePinDialog");
        }
    }

    public static class MiniStatementAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            AppCompatActivity activity = (AppCompatActivity) context;
            FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
            DialogFragment dialog = new PinCodeDialog();
            Bundle bundle = new Bundle();
            bundle.putString(ServiceConstants.operationKeyName, HomeOperation.MINI_STATEMENT.name());
            dialog.setArguments(bundle);
            dialog.show(t, "ChangePinDialog");
        }
    }

    public static class TransactionReportAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            AppCompatActivity activity = (AppCompatActivity) context;
            FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
            DialogFragment transactionReport = new TransactionReportDialog();
            // No arguments are passed, unlike the PIN-based actions.
            transactionReport.show(t, "ChangePinDialog");
        }
    }

    public static class NationalQrCodeAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            context.startActivity(new Intent(context, NationalQRCodeActivity.class));
        }
    }

    public static class SettingsAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            // The calling activity is then finished, so leaving settings does not return to this
            // home screen through the back stack.
            context.startActivity(new Intent(context, SettingsActivity.class));
            ((Activity) context).finish();
        }
    }

    /**
     * Requires a HomeActivity context. Logout runs through onBackPressed, which sends the sign-out
     * request and leaves only after a successful response.
     */
    public static class LogoutAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            ((HomeActivity) context).onBackPressed();
        }
    }

}
