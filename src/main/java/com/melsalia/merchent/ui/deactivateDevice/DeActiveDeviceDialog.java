/*
 * Shows a dialog form that collects a service name, national ID and PIN, and sends a
 * device-deactivation request. onCreateView binds the views, creates the presenter, loads
 * preferences and caps PIN input at the configured fixed length. A submit click runs
 * validateInputs, then buildRequest, and hands the request to DeActiveDevicePresenter with this
 * fragment as the callback. On success the form closes and a success dialog shows the response's
 * concatenated fields.
 */
package com.melsalia.merchent.ui.deactivateDevice;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.DataEncoder;
import unnamed.DialogUtils;
import unnamed.ServiceConstants;
import unnamed.ServiceOperation;
import unnamed.Validator;

public class DeActiveDeviceDialog extends BaseFragment {

	@BindView(R.id.tv_headerTitle)
	TextView tvHeaderTitle;
	@BindView(R.id.et_serviceName)
	EditText etServiceName;
	@BindView(R.id.et_NationalId)
	EditText etNationalId;
	@BindView(R.id.et_pinCode)
	EditText etPinCode;
	@BindView(R.id.container)
	LinearLayout activityContainer;
	/**
	 * Created in onCreateView with this fragment as its PaymentCallback, so the result of each
	 * request is delivered back to this fragment.
	 */
	DeActiveDevicePresenter presenter;
	AppPreferences settings;
	int pinLength=0;
	/**
	 * These three are filled from the trimmed text boxes by validateInputs and read by
	 * buildRequest; nationalId starts empty rather than null.
	 */
	String serviceName;
	String pinCode;
	String nationalId = "";

	/**
	 * Parses the preference on every call, so settings must already be loaded. With a fixed length
	 * of "4", "1234" passes and "123" fails; a non-numeric preference makes parseInt throw
	 * NumberFormatException.
	 */
	private boolean isPinValid(String pinCode) {
		return Validator.hasExactLength(pinCode, Integer.parseInt(settings.getPinCodeFixedLength()));
	}

	/**
	 * Uses the fields that validateInputs fills, so call it only after that returns true. The
	 * PIN goes out only as a SHA-256 hash, and the national ID is passed through DataEncoder under
	 * the "id" key.
	 */
	public RequestModel buildRequest() {
		RequestModel requestModel = AppController.buildRequestModel(getActivity());
		requestModel.setOperation(ServiceOperation.DEACTIVATEDEVICE.getValue());
		requestModel.setSender(serviceName);
		requestModel.setPin(CryptoUtils.hashSha256(pinCode));
		List<ExtraDataModel> extraDataModels = new ArrayList<ExtraDataModel>();
		extraDataModels.add(new ExtraDataModel("id",DataEncoder.encode(nationalId)));
		requestModel.setExtraData(extraDataModels);
		return requestModel;
	}

	@Override
	public void onSuccess(ResponseModel responseModel) {
		// The success dialog is shown only while the fragment is still attached, because
		// getResources throws on a detached fragment.
		if (getDialog() != null) getDialog().dismiss();
		if (isFragmentAdded()) {
			DialogUtils.showDialog(getActivity(), getResources().getString(R.string.successfulStatus), responseModel.concatenateFields(), new DialogUtils.LoginRedirectListener(getActivity()));

		}
	}

	@Override
	public boolean isFragmentAdded() {
		if (isAdded()){
			return true;
		}
		return false;
	}

	// Validates the form and marks invalid fields; returns true when the fragment is not added.
	public boolean validateInputs() {
		if (isFragmentAdded()) {
			boolean valid = true;
			serviceName = etServiceName.getText().toString().trim();
			nationalId = etNationalId.getText().toString().trim();
			pinCode = etPinCode.getText().toString().trim();
			// A blank service name returns at once, so the national ID and PIN are not checked and
			// their error marks stay as they were.
			if (!Validator.isNotEmpty(serviceName)) {
				etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
				etServiceName.requestFocus();
				return false;
			} else {
				etServiceName.setError(null);
			}
			// The national ID and PIN are both checked on the same pass, so both errors can show
			// together. Focus moves only to the national ID box.
			if (nationalId.isEmpty()) {
				valid = false;
				etNationalId.setError(getString(R.string.pincodeempty));
				etNationalId.requestFocus();
			} else {
				etNationalId.setError(null);
			}
			if (!isPinValid(pinCode)) {
				valid = false;
				// The message is formatted with the configured length as a string, for example
				// "4".
				etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), settings.getPinCodeFixedLength() + ""));
			} else {
				etPinCode.setError(null);
			}
			return valid;
		}
		return true;
	}

	@OnClick(R.id.btn_Cancel)
	void onBtnCancelClick() {
		// getDialog is null when the fragment is not shown as a dialog, and then the click does
		// nothing.
		if (getDialog() != null) {
			getDialog().dismiss();
			getDialog().cancel();

		}
	}

	@OnClick(R.id.btn_Submit)
	void onBtnSubmitClick() {

		if (validateInputs()) {
			presenter.sendRequest(buildRequest(), ServiceConstants.serviceUrl, getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is removed here, before the view is inflated and set as the dialog's content.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_deactivate_device_dialog, container, false);
		ButterKnife.bind(this, view);
		ContainerHelper.setupContainer(getActivity(),activityContainer);
		presenter = new DeActiveDevicePresenter(this);
		settings = AppPreferences.getInstance(getActivity());
		// The same parsed length caps typing, so a longer PIN cannot be entered and isPinValid in
		// practice rejects only shorter ones.
		pinLength = Integer.parseInt(settings.getPinCodeFixedLength());
		etPinCode.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(pinLength)
		});
		return view;
	}
}
