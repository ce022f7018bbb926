/*
 * Shows a PIN entry dialog whose field length comes from the stored pin configuration and hands
 * the entered PIN back to the host. onAttach casts the host context to ValuePairCallback, and
 * onCreateView binds the views, limits the field to the configured length and keeps the request id
 * from the arguments. On submit, validateInputs checks the trimmed text against that length. Only
 * if it passes are the PIN and request id sent to the host and the dialog dismissed.
 */
package com.melsalia.merchent.ui.pinCodeDialog;

import android.content.Context;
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
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseFragment;
import com.melsalia.merchent.ValuePairCallback;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.ServiceConstants;
import unnamed.Validator;

public class PinCodeDialog extends BaseFragment {
    //    Binding view
    @BindView(R.id.btn_Submit)
    Button SubmitButton;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.container)
    LinearLayout activityContainer;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_Cancel)
    Button CancelButton;
    PinCodeDialogPresenter presenter;
    /**
     * Read in onCreateView; its pin length is a string parsed with Integer.parseInt, which throws
     * on non-numeric text.
     */
    AppPreferences pinConfig;
    //    inner data
    protected String requestId;
    ValuePairCallback communicator;
    private String enteredPin;
    @OnClick(R.id.btn_Cancel)
    public void DismissDialog(View view) {
        getDialog().dismiss();
        getDialog().cancel();
    }
    @Override
    public boolean isFragmentAdded() {
        return this.isAdded();
    }
    private boolean isPinValid() {
        //                    check pin has the configured length
        return Validator.hasExactLength(enteredPin, Integer.parseInt(pinConfig.getPinCodeFixedLength()));
    }
    public boolean validateInputs() {
        // When the fragment is not added, the check is skipped and true is returned, leaving
        // enteredPin at its previous value.
        if (isFragmentAdded()) {
            enteredPin = etPinCode.getText().toString().trim();
            if (isPinValid()) {
                etPinCode.setError(null);
            } else {
                // The message template receives the configured length, so with a setting of "4"
                // the error text names 4.
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), "" + pinConfig.getPinCodeFixedLength()));
                return false;
            }
        }
        return true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ValuePairCallback; a failed cast is rethrown with a
            // message naming the context.
            communicator = (ValuePairCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ValuePairCallback");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
//        UI Binding
        View view = inflater.inflate(R.layout.fragment_pin_code_dialog, container, false);
        ButterKnife.bind(this, view);
        ContainerHelper.setupContainer(getActivity(), activityContainer);
//        Presenter instance
        presenter = new PinCodeDialogPresenter(this);
        pinConfig = AppPreferences.getInstance(getActivity());
//        Edit Texts restrictions
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(pinConfig.getPinCodeFixedLength()))});
//        catch arguments
        if (getArguments() != null) {
            requestId = getArguments().getString(ServiceConstants.operationKeyName);
        }
        return view;
    }
    @OnClick(R.id.btn_Submit)
    public void submitRequest(View view) {
        if (validateInputs()) {
            // The host is handed the PIN and request id before the dialog is closed.
            communicator.onValuesReceived(enteredPin, requestId);
            if (getDialog() != null) {
                getDialog().dismiss();
                getDialog().cancel();
            }
        }
    }
}
