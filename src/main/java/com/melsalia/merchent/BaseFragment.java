/*
 * DialogFragment counterpart of BaseActivity that handles the same PaymentCallback outcomes, but
 * shows its dialogs on the host activity through getActivity(). It also shapes its own window: the
 * title is removed when the dialog is created, onStart sets the width to MATCH_PARENT, and
 * onResume then sets it to the host window's width. Because onResume runs after onStart, the width
 * from onResume is the one that holds. Unlike BaseActivity, onSpecialCode only logs, and
 * stopLoading has no finishing check.
 */
package com.melsalia.merchent;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ui.forgetPassword.ForgetPasswordDialog;

import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.DialogUtils;
import unnamed.PaymentCallback;
import unnamed.PaymentError;
import android.support.v4.content.ContextCompat;

public abstract class BaseFragment extends DialogFragment implements PaymentCallback {

    private static String logTag = BaseFragment.class.getSimpleName();
    /**
     * Holds at most one progress dialog and is null when none is shown.
     */
    private ProgressDialog progressDialog;

    private void adjustDialogWindow() {
        // getDialog() is null when the fragment is not used as a dialog, and the early return
        // covers that case.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before content is set. Doing it here, right after the
        // dialog is created, comes before DialogFragment adds the view.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onFailure(PaymentError paymentError) {
        Log.e(logTag, "onFailureResponse: ");
        // Shown on the host activity with a fixed connection-failure message and no check that the
        // host is finishing.
        DialogUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.FailedToConnect), new DialogUtils.DismissDialogListener(getActivity()));
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        Log.e(logTag, "ResponseModel: ");
    }

    public boolean isFragmentAdded() {
        // Public wrapper around isAdded(), which is true while the fragment is attached to an
        // activity.
        return isAdded();
    }

    @Override
    public void onPending(ResponseModel responseModel) {
        Log.e(logTag, "onPartiallyAccepted: ");
        DialogUtils.showDialog(getActivity(), getString(R.string.pendingStatus), responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(getActivity()));
    }

    @Override
    public void onRejected(ResponseModel responseModel) {
        Log.e(logTag, "onRejectedResponse: ");
        // Example: errorCode "100" routes to showForgetPasswordDialog, while any other code shows
        // the description in a plain error dialog.
        if (responseModel.getResponse().getErrorCode().equals("100")) {
            showForgetPasswordDialog(responseModel);
        } else {
            DialogUtils.showDialog(getActivity(), getString(R.string.error),
                    responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(getActivity()));
        }
    }

    public void showForgetPasswordDialog(ResponseModel responseModel) {
        // Dismisses any dialog that DialogUtils is tracking first, so the forget-password prompt
        // does not stack on top of another.
        if (DialogUtils.getDialog() != null)
            DialogUtils.getDialog().dismiss();
        DialogUtils.showDialog(getActivity(), getString(R.string.error),
                responseModel.getResponse().getDescription(), new DialogUtils.FragmentOpenListener(getActivity(), new ForgetPasswordDialog()));
    }

    @Override
    public void startLoading() {
        Log.e(logTag, "startLoading: ");
        // Replaces any current spinner so only one is shown.
        if (progressDialog != null)
            stopLoading();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminateDrawable(ContextCompat.
                getDrawable(getActivity(), R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onSpecialCode(ResponseModel responseModel) {
        // Only logs, unlike BaseActivity, which uses LoginActivity here; a subclass that needs
        // that behaviour has to override this.
        Log.e(logTag, "onSignOut: ");
    }

    @Override
    public void stopLoading() {
        Log.e(logTag, "stopLoading: ");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            // Clearing the field makes repeated calls do nothing and lets startLoading create a
            // new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onFormCode(ResponseModel responseModel) {
        Log.e(logTag, "onFailed: ");
        DialogUtils.showDialog(getActivity(), getString(R.string.error),
                responseModel.getResponse().getDescription(), new DialogUtils.DismissDialogListener(getActivity()));
    }

    @Override
    public void onVerificationFailed() {
        Log.e(logTag, "invalidMessage: ");
        DialogUtils.showDialog(getActivity(), getString(R.string.error),
                getString(R.string.msg_error_security_issue), new DialogUtils.DismissDialogListener(getActivity()));
    }

    @Override
    public void onEmptyResponse() {
        Log.e(logTag, "parsingError: ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to DialogFragment.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Match the dialog's width to the hosting activity's window
        int width = getActivity().getWindow().getDecorView().getWidth();
        // This runs after onStart, so the fixed width replaces the MATCH_PARENT width that
        // adjustDialogWindow set earlier.
        getDialog().getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog in DialogFragment, so the layout set after it applies to
        // the window that is already shown.
        adjustDialogWindow();
    }
}
