/*
 * Shows a password form and, on submit, sends a password-change request with the PIN and new
 * password hashed. An "isChangePassword" argument switches mode: the service-name box is hidden
 * and not validated, and the sender comes from saved preferences. onCreateView binds the views,
 * loads settings, sets the title and mode, caps field lengths, and wires the submit button to
 * onClick. onClick runs validateInputs, then buildRequest, and passes the result to
 * ForgetPasswordPresenter. On success the form closes and a success dialog appears, with a
 * listener that depends on the mode.
 */
package com.melsalia.merchent.ui.forgetPassword;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseFragment;
import com.melsalia.merchent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.DialogUtils;
import unnamed.ServiceConstants;
import unnamed.ServiceOperation;
import unnamed.Validator;

public class ForgetPasswordDialog extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.tv_headerTitle)
	TextView tvHeaderTitle;
	@BindView(R.id.et_serviceName)
	EditText etServiceName;
	@BindView(R.id.et_nationalId)
	EditText etNationalId;
	@BindView(R.id.et_pinCode)
	EditText etPinCode;
	@BindView(R.id.et_newPassword)
	EditText etNewPassword;
	@BindView(R.id.et_confirmNewPassword)
	EditText etConfirmNewPassword;
	@BindView(R.id.btn_submit)
	Button SubmitButton;
	@BindView(R.id.container)
	LinearLayout container;
	ForgetPasswordPresenter presenter;
	AppPreferences settings;
	String serviceName;
	String nationalId;
	String pinCode;
	String newPassword;
	String confirmPassword;
	String mobileNumberHint;
	/**
	 * Stays false unless the arguments carry this key set to true, because Bundle.getBoolean
	 * returns false for a missing key.
	 */
	boolean isChangePassword;

	private void applyChangePasswordMode() {
		if (getArguments() != null) {
			isChangePassword = getArguments().getBoolean("isChangePassword");
		}
		if (isChangePassword) {
			etServiceName.setVisibility(View.GONE);
		}
	}

	private boolean isConfirmMatching() {
		return newPassword.equals(confirmPassword);
	}

	/**
	 * If arguments exist but lack "Title", getString returns null and the header shows no text.
	 * The resource title is used only when there are no arguments at all.
	 */
	private void setHeaderTitle() {
		if (getArguments() != null) {
			tvHeaderTitle.setText(getArguments().getString("Title"));
		} else {
			tvHeaderTitle.setText(getResources().getString(R.string.resetPasswordDialogTitle));
		}
	}

	private boolean isPasswordValid() {
		return Validator.hasLengthInRange(newPassword, getActivity());
	}

	private boolean isPinValid() {
		return Validator.hasExactLength(pinCode, Integer.parseInt(settings.getPinCodeFixedLength()));
	}

	/**
	 * Call this only after validateInputs returns true, since that fills the fields. The PIN and
	 * new password are sent as SHA-256 hashes, and the trimmed national ID goes as typed under
	 * "id". In change-password mode the sender is the saved service name.
	 */
	public RequestModel buildRequest() {
		RequestModel requestModel = AppController.buildRequestModel(getActivity());
		requestModel.setOperation(ServiceOperation.FORGETCHANGEPASSWORD.getValue());
		requestModel.setSenderType(ServiceConstants.channelCode);
		requestModel.setPin(CryptoUtils.hashSha256(pinCode));
		requestModel.setSender(isChangePassword ? settings.getServiceName() : serviceName);
		List<ExtraDataModel> extraDataModels = new ArrayList<ExtraDataModel>();
		extraDataModels.add(new ExtraDataModel("id", nationalId));
		extraDataModels.add(new ExtraDataModel("pass", CryptoUtils.hashSha256(newPassword)));
		requestModel.setExtraData(extraDataModels);
		return requestModel;
	}

	@Override
	public void onSuccess(ResponseModel responseModel) {
		// The base handling runs first, then the form closes. In change-password mode the success
		// dialog gets an ActivityStartListener for LoginActivity; otherwise it gets a
		// DismissDialogListener.
		super.onSuccess(responseModel);
		if (getDialog() != null) getDialog().dismiss();
		if (isFragmentAdded()) {
			if (isChangePassword) {
				DialogUtils.showDialog(getActivity(), getActivity().getResources().getString(R.string.successfulStatus),getActivity().getResources().getString(R.string.changepasswordsuccessfully) , new DialogUtils.ActivityStartListener(getActivity(), LoginActivity.class));
			} else {
				DialogUtils.showDialog(getActivity(), getActivity().getResources().getString(R.string.successfulStatus), getActivity().getResources().getString(R.string.changepasswordsuccessfully), new DialogUtils.DismissDialogListener(getActivity()));
			}
		}
	}

	@Override
	public boolean isFragmentAdded() {
		if (isAdded()) {
			return true;
		}
		return false;
	}


	/**
	 * Each setFilters call replaces any filters set by the layout. The PIN box is capped at the
	 * fixed length and both password boxes at the maximum; the minimum is checked only in
	 * validateInputs.
	 */
	public void applyLengthFilters() {
		etPinCode.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(Integer.parseInt(settings.getPinCodeFixedLength()))
		});
		etNewPassword.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(Integer.parseInt(settings.getPasswordMax()))
		});
		etConfirmNewPassword.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(Integer.parseInt(settings.getPasswordMax()))
		});
	}

	/**
	 * Returns true without checking anything when the fragment is not attached. Otherwise the
	 * service-name check only records its result, and the remaining checks stop at the first
	 * failure, marking and focusing just that field.
	 */
	public boolean validateInputs() {
		if (isFragmentAdded()) {
			boolean valid = true;
			serviceName = etServiceName.getText().toString().trim();
			String minPwd = settings.getPasswordMin();
			String maxPwd = settings.getPasswordMax();
			nationalId = etNationalId.getText().toString().trim();
			pinCode = etPinCode.getText().toString().trim();
			newPassword = etNewPassword.getText().toString().trim();
			confirmPassword = etConfirmNewPassword.getText().toString().trim();
			mobileNumberHint = settings.getMobileNumberHint();

			// The hidden service-name box is skipped in change-password mode.
			if (!isChangePassword) {
				if (serviceName.length() == 0) {
					etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
					valid = false;
				} else {
					etServiceName.setError(null);
				}
			}
			// For example, an empty national ID with a short PIN marks only the national ID. A
			// blank service name with everything else correct reaches the final else and returns
			// false through valid.
			if (nationalId.isEmpty()) {
				etNationalId.setError(getString(R.string.pincodeempty));
				etNationalId.requestFocus();
			} else if (!isPinValid()) {
				etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), settings.getPinCodeFixedLength() + ""));
				etPinCode.requestFocus();
			} else if (!isPasswordValid()) {
				etNewPassword.setError(String.format(getResources().getString(R.string.errPasswordValidationMsg), minPwd + "", maxPwd + ""));
				etNewPassword.requestFocus();
			} else if (!isConfirmMatching()) {
				etConfirmNewPassword.setError(getResources().getString(R.string.errPasswordandConfirmNotEquals));
				etConfirmNewPassword.requestFocus();
			} else {
				return valid;
			}
			return false;
		}
		return true;
	}


	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, so other ids fall through and
		// do nothing.
		switch (v.getId()) {
			case R.id.btn_submit:
				if (validateInputs()) {
					presenter.sendRequest(buildRequest(), ServiceConstants.serviceUrl, getActivity());
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_password_dialog, container, false);
		ButterKnife.bind(this, view);
		ContainerHelper.setupContainer(getActivity(), view);
		presenter = new ForgetPasswordPresenter(this);
		settings = AppPreferences.getInstance(getActivity());
		// Runs after bind, since these touch bound views, and after settings, which
		// applyLengthFilters reads.
		setHeaderTitle();
		applyChangePasswordMode();
		applyLengthFilters();
		// The binding class attaches no click listeners for this fragment, so the submit button is
		// wired up here.
		SubmitButton.setOnClickListener(this);
		return view;
	}
}
