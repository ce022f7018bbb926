/*
 * Shows a form that collects a service name and a national ID and asks the backend for an
 * activation code. onCreateView binds the views, creates a RequestSender around this fragment,
 * loads preferences and then copies any MOBILE_NUMBER and NATIONAL_ID arguments into the fields. A
 * submit click runs validateInputs, which trims the field text into the serviceName and nationalId
 * fields. Only when that passes are those fields turned into a request by buildRequest and sent.
 * onSuccess closes the dialog and shows a success message.
 */
package com.melsalia.merchent.ui.activateMobile.requestActivationCode;

import android.os.Bundle;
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
import com.melsalia.merchent.RequestSender;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ServiceOperation;
import unnamed.DialogUtils;
import unnamed.ContainerHelper;
import unnamed.Validator;
import unnamed.DataEncoder;

public class RequestActivationCodeDialog extends BaseFragment {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_nationalId)
    EditText etNationalId;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    /**
     * Created in onCreateView with this fragment passed in, so it must exist before the submit
     * button is clicked.
     */
    RequestSender presenter;
    AppPreferences appSettings;
    String mobileNumber;
    /**
     * serviceName and nationalId are written by validateInputs and read by buildRequest, so
     * validation has to run first.
     */
    String nationalId;
    String serviceName;


    /**
     * Declares its own locals, so the MOBILE_NUMBER argument fills the service name field only and
     * leaves the mobileNumber field alone. Each argument is applied only when present, and with no
     * argument bundle the fields keep their inflated text. It writes to bound views, so it runs
     * after ButterKnife.bind.
     */
    private void prefillFromArguments() {
        String mobileNumber;
        String nationalId;
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("MOBILE_NUMBER");
            nationalId = getArguments().getString("NATIONAL_ID");
            if (mobileNumber != null) {
                etServiceName.setText(mobileNumber);
            }
            if (nationalId != null) {
                etNationalId.setText(nationalId);
            }
        }
    }

    /**
     * appSettings must be set here before validateInputs runs, because validation reads the
     * national ID size limit from it.
     */
    private void initSettings() {
        appSettings = AppPreferences.getInstance(getActivity());
        mobileNumber = appSettings.getCountryCode();
    }

    public RequestModel buildRequest() {
        // Starts from the common request model built by AppController and then adds the operation,
        // the sender and one extra-data entry.
        RequestModel baseModel = AppController.buildRequestModel(getActivity());
        baseModel.setOperation(ServiceOperation.REQACTIVATIONCODE.getValue());
        baseModel.setSender(serviceName);
        List<ExtraDataModel> extraDataModels = new ArrayList<>();
        // The national ID goes through DataEncoder.encode under the key "id".
        extraDataModels.add(new ExtraDataModel("id", DataEncoder.encode(nationalId)));
        baseModel.setExtraData(extraDataModels);
        return baseModel;
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // The dialog is closed while it still exists. The success message needs the activity, so
        // it appears only while the fragment is attached.
        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }
        if (isFragmentAdded()) {
            DialogUtils.showDialog(getActivity(), getActivity().getResources().getString(R.string.successfulStatus),
                    getActivity().getResources().getString(R.string.activationCodesuccessfully), new DialogUtils.DismissDialogListener(getActivity()));
        }
    }


    /**
     * Both fields are checked independently, so both can show an error at once. A passing field
     * has its error cleared. When the fragment is not attached nothing is read and the result is
     * true.
     */
    public boolean validateInputs() {
        if (isFragmentAdded()) {
            boolean Valid = true;
            serviceName = etServiceName.getText().toString().trim();
            nationalId = etNationalId.getText().toString().trim();
            // Parsed on every validation, so a non-numeric preference value throws
            // NumberFormatException here.
            int nationalIdLength = Integer.parseInt(appSettings.getNationalIdMaxSize());
            if (serviceName.length() == 0) {
                etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
                Valid = false;
            } else {
                etServiceName.setError(null);
            }
            if (!Validator.isNotEmptyWithMaxLength(nationalId, nationalIdLength)) {
                // The limit is turned into a string before formatting, so a stored size of "10"
                // puts 10 into the error text.
                etNationalId.setError(String.format(getResources().getString(R.string.nationalIdInvalidLength), "" + nationalIdLength));
                Valid = false;
            } else {
                etNationalId.setError(null);
            }
            return Valid;
        }
        return true;
    }

    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick() {
        if (validateInputs()) {
            presenter.sendRequest(buildRequest(), getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_request_activation_code, null);
        ButterKnife.bind(this, rootView);
        // This dialog passes its whole inflated root to ContainerHelper.
        ContainerHelper.setupContainer(getActivity(), rootView);
        presenter = new RequestSender(this);
        initSettings();
        // Runs after initSettings and binding, so the argument values overwrite whatever the
        // inflated fields held.
        prefillFromArguments();
        return rootView;
    }
}
