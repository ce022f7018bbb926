/*
 * Collects the current PIN, a new PIN and its confirmation, checks them and sends a PIN change
 * request. onCreateView binds the views, loads preferences, creates a ChangePinRequester with this
 * fragment as its callback and limits all three fields to the configured fixed PIN length. Submit
 * runs validateInputs, which stores the trimmed current and new PINs in fields. Only when it
 * passes does buildRequest turn them into a request, which is sent to ServiceConstants.serviceUrl.
 * onSuccess closes the dialog and shows a success message, and cancel only closes it.
 */
package com.melsalia.merchent.ui.changePin;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.CryptoUtils;
import unnamed.ServiceConstants;
import unnamed.ServiceOperation;
import unnamed.DialogUtils;
import unnamed.ContainerHelper;
import unnamed.Validator;

public class ChangePinDialog extends BaseFragment {
    @BindView(R.id.container)
    LinearLayout activityContainer;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.et_currentPin)
    EditText etCurrentPin;
    @BindView(R.id.et_newPin)
    EditText etNewPin;
    @BindView(R.id.et_confirmNewPin)
    EditText etConfirmNewPin;
    ChangePinRequester requester;
    AppPreferences appSettings;
    /**
     * newPin and currentPin start empty and are overwritten by each validation. pinLength stays 0
     * until onCreateView reads the preference.
     */
    String newPin = "";
    String currentPin = "";
    int pinLength = 0;


    /**
     * Parses the fixed length from preferences on each call, so a non-numeric value throws
     * NumberFormatException.
     */
    private boolean isPinLengthValid(String pinCode) {
        return Validator.hasExactLength(pinCode, Integer.parseInt(appSettings.getPinCodeFixedLength()));
    }

    /**
     * A case-sensitive exact comparison. Only the new PIN and its confirmation are compared; the
     * current PIN is never checked against the new one.
     */
    private boolean pinsMatch(String pinCode, String confirmedPIN) {
        return pinCode.equals(confirmedPIN);
    }

    /**
     * Uses currentPin and newPin as validateInputs stored them, so it must run after that
     * check. The current PIN goes in the pin field and the new one under "nPin", both passed
     * through CryptoUtils.hashSha256.
     */
    public RequestModel buildRequest() {
        RequestModel baseModel = AppController.buildRequestModel(getActivity());
        baseModel.setOperation(ServiceOperation.PINCODECHANGE.getValue());
        baseModel.setSender(appSettings.getServiceName());
        baseModel.setPin(CryptoUtils.hashSha256(currentPin));
        List<ExtraDataModel> extraDataModelList = new ArrayList<>();
        extraDataModelList.add(new ExtraDataModel("nPin", CryptoUtils.hashSha256(newPin)));
        baseModel.setExtraData(extraDataModelList);
        return baseModel;
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // Dismissed while the dialog still exists. The success dialog needs the activity, so it
        // appears only while the fragment is attached.
        if (getDialog() != null) getDialog().dismiss();
        if (isFragmentAdded()) {
            DialogUtils.showDialog(getActivity(), getActivity().getResources().getString(R.string.successfulStatus),
                    getActivity().getResources().getString(R.string.changepincodesuccessfully), new DialogUtils.DismissDialogListener(getActivity()));
        }
    }

    public boolean validateInputs() {
        if (isFragmentAdded()) {
            boolean Valid = true;
            String currentPin = etCurrentPin.getText().toString().trim();
            String newPin = etNewPin.getText().toString().trim();
            String confirmNewPin = etConfirmNewPin.getText().toString().trim();

            // The checks run in order and stop at the first failure, so only one field gets an
            // error and focus at a time. For example, a current PIN that is too short is reported
            // alone, even when the confirmation also mismatches.
            if (!isPinLengthValid(currentPin)) {
                // The configured length is inserted into the message text.
                etCurrentPin.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + appSettings.getPinCodeFixedLength()));
                etCurrentPin.requestFocus();
                Valid = false;
            } else if (!isPinLengthValid(newPin)) {
                etNewPin.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + appSettings.getPinCodeFixedLength()));
                etNewPin.requestFocus();
                Valid = false;
            } else if (!isPinLengthValid(confirmNewPin)) {
                etConfirmNewPin.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + appSettings.getPinCodeFixedLength()));
                etConfirmNewPin.requestFocus();
                Valid = false;
            } else if (!pinsMatch(newPin, confirmNewPin)) {
                etConfirmNewPin.setError(getResources().getString(R.string.pincodemismatch));
                etConfirmNewPin.requestFocus();
                Valid = false;
            }//All good
            // Stored whether or not the checks passed. Submit builds a request only when the
            // result is true, so failed values are never sent.
            this.newPin = newPin;
            this.currentPin = currentPin;

            return Valid;
        }
        // When the fragment is not attached, no field is read and the result is true.
        return true;

    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        // Closes the dialog without validating anything or sending a request.
        getDialog().dismiss();
        getDialog().cancel();
    }

    @OnClick(R.id.btn_Submit)
    void onBtnSubmitClick() {
        if (validateInputs()) {
            // Unlike the activation-code screen, this requester is given the service URL
            // explicitly.
            requester.sendRequest(buildRequest(), ServiceConstants.serviceUrl, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_pin_dialog, container, false);
        ButterKnife.bind(this, rootView);

        ContainerHelper.setupContainer(getActivity(), activityContainer);

        appSettings = AppPreferences.getInstance(getActivity());
        requester = new ChangePinRequester(this);
        // Parsed once here for the input filters. Because LengthFilter stops typing past this
        // length, the exact-length check mostly catches PINs that are too short.
        pinLength = Integer.parseInt(appSettings.getPinCodeFixedLength());

        etCurrentPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etNewPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etConfirmNewPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});

        return rootView;
    }

}
