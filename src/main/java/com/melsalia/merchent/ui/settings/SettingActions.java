/*
 * Collects one ContextCallback per settings entry, each reacting to onContextReady by opening its
 * screen. Four of them cast the context to AppCompatActivity, begin a support fragment transaction
 * and show a dialog fragment on it. The fifth opens a web page through a view intent.
 */
package com.melsalia.merchent.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ContextCallback;
import com.melsalia.merchent.ui.changeLanguage.ChangeLanguageDialog;
import com.melsalia.merchent.ui.changePin.ChangePinDialog;
import com.melsalia.merchent.ui.deactivateDevice.DeActiveDeviceDialog;
import com.melsalia.merchent.ui.forgetPassword.ForgetPasswordDialog;

public class SettingActions {

    public static class SelectLanguageAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            // The context must be an AppCompatActivity or the cast throws ClassCastException; show
            // adds the dialog to this transaction and commits it.
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            ChangeLanguageDialog changeLanguageDialog = new ChangeLanguageDialog();
            changeLanguageDialog.show(transaction, "ChangePinDialog");
        }
    }

    public static class ChangePinAction implements ContextCallback {

        @Override
        public void onContextReady(Context context) {
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            ChangePinDialog changePinDialog = new ChangePinDialog();
            changePinDialog.show(transaction, "ChangePinDialog");
        }
    }

    public static class ChangePasswordAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            // The keys "Title" and "isChangePassword" set below must match what
            // ForgetPasswordDialog looks up in its arguments.
            DialogFragment dialog = new ForgetPasswordDialog();
            Bundle data = new Bundle();
            data.putString("Title", context.getResources().getString(R.string.passwordChangeDialogTitle));
            data.putBoolean("isChangePassword", true);
            // Arguments are set before show so the dialog has them when it is created.
            dialog.setArguments(data);
            dialog.show(transaction, "ForgetPasswordDialog");
        }
    }

    public static class DeactivateDeviceAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            DeActiveDeviceDialog dialog = new DeActiveDeviceDialog();
            dialog.show(transaction, "ChangePinDialog");
        }
    }

    public static class PrivacyPolicyAction implements ContextCallback {
        @Override
        public void onContextReady(Context context) {
//            intent to browser
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.merchant-portal.example/english/Pages/default.aspx"));
            context.startActivity(intent);
        }
    }
}
