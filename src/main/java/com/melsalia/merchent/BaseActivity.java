/*
 * Base activity that turns each PaymentCallback outcome into UI. A single non-cancelable progress
 * dialog is shown between startLoading and stopLoading. Error and status outcomes open DialogUtils
 * dialogs that carry the server's description, using a listener for follow-up. A rejection with
 * error code "100" leads to a forget-password dialog, and a special code uses a listener bound to
 * LoginActivity. onSuccess only logs, so subclasses override it to use the result.
 */
package com.melsalia.merchent;

import android.app.ProgressDialog;
import android.util.Log;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ui.forgetPassword.ForgetPasswordDialog;
import com.melsalia.merchent.ui.login.LoginActivity;

import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.DialogUtils;
import unnamed.PaymentCallback;
import unnamed.PaymentError;
import android.support.v4.content.ContextCompat;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements PaymentCallback {

    private static String logTag = BaseActivity.class.getSimpleName();
    /**
     * Holds at most one progress dialog for this activity and is null when none is shown.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onFailure(PaymentError paymentError) {
        Log.e(logTag, "onFailureResponse: ");
        // Skips the dialog while the activity is finishing, because a dialog cannot be attached to
        // a window that is closing.
        if (!isFinishing())
            DialogUtils.showDialog(this, getString(R.string.error), getString(R.string.FailedToConnect), new DialogUtils.DismissDialogListener(this));
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // Only logs; subclasses override this to act on a successful response.
        Log.e(logTag, "ResponseModel: ");
    }

    @Override
    public void onPending(ResponseModel responseModel) {
        Log.e(logTag, "onPartiallyAccepted: ");
        // Expects responseModel.getResponse() to be non-null and shows its description under the
        // pending-status title.
        DialogUtils.showDialog(this, getString(R.string.pendingStatus), responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(this));
    }

    @Override
    public void onRejected(ResponseModel responseModel) {
        Log.e(logTag, "onRejectedResponse: ");
        // Example: errorCode "100" opens the forget-password dialog, while "101" or any other code
        // shows a plain error dialog. getErrorCode must be non-null for equals to run.
        if (responseModel.getResponse().getErrorCode().equals("100")) {
            showForgetPasswordDialog(responseModel);
        } else {
            DialogUtils.showDialog(this, getString(R.string.error),
                    responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(this));
        }
    }

    /**
     * Dismisses any dialog that DialogUtils is tracking first, so the prompt does not stack on
     * another. The listener is given a new ForgetPasswordDialog to open.
     */
    public void showForgetPasswordDialog(ResponseModel responseModel) {
        if (DialogUtils.getDialog() != null)
            DialogUtils.getDialog().dismiss();
        DialogUtils.showDialog(this, getString(R.string.error),
                responseModel.getResponse().getDescription(), new DialogUtils.FragmentOpenListener(this, new ForgetPasswordDialog()));
    }

    @Override
    public void startLoading() {
        Log.e(logTag, "startLoading: ");
        // Closes any earlier dialog before replacing the field, so a second call never leaves an
        // orphaned spinner on screen.
        if (progressDialog != null)
            stopLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(ContextCompat.
                getDrawable(this, R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        // Back press cannot close it; it stays until stopLoading runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onSpecialCode(ResponseModel responseModel) {
        Log.e(logTag, "onSignOut: ");
        DialogUtils.showDialog(this, getString(R.string.error),
                responseModel.getResponse().getDescription(), new DialogUtils.ActivityStartListener(this, LoginActivity.class));
    }

    @Override
    public void stopLoading() {
        Log.e(logTag, "stopLoading: ");
        // On a finishing activity it returns without touching the dialog or the field.
        if (isFinishing())
            return;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            // Clearing the field makes repeated calls do nothing and lets the next startLoading
            // build a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onFormCode(ResponseModel responseModel) {
        Log.e(logTag, "onFailed: ");
        DialogUtils.showDialog(this, getString(R.string.error),
                responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(this));
    }

    @Override
    public void onVerificationFailed() {
        Log.e(logTag, "invalidMessage: ");
        // No response model is available here, so a fixed security message is shown in place of a
        // server description.
        DialogUtils.showDialog(this, getString(R.string.error),
                getString(R.string.msg_error_security_issue), new DialogUtils.DismissDialogListener(this));
    }

    @Override
    public void onEmptyResponse() {
        // Only logs, and no dialog is shown.
        Log.e(logTag, "parsingError: ");
    }
}
