/*
 * A fragment shown as a dialog for requesting a transaction report over a chosen time range. The
 * user picks a start and an end date-time in a picker dialog, which writes the text into a
 * TextView, and then enters a PIN. On submit, validateInputs checks that both dates are filled in,
 * that the start is not after the end, and that the PIN has the exact configured length. It also
 * stores the PIN for buildTxReportRequest. That request hashes the PIN, converts both dates to the
 * server format, and is sent through RequestSender. A successful reply dismisses the dialog and
 * opens MiniStatementActivity with the "txs" value.
 */
package com.melsalia.merchent.ui.TransactionReport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseFragment;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.MyTransaction.MiniStatementActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.CryptoUtils;
import unnamed.DataEncoder;
import unnamed.DialogUtils;
import unnamed.ServiceOperation;
import unnamed.Validator;

public class TransactionReportDialog extends BaseFragment {
    @BindView(R.id.tv_fromDate)
    TextView tvFromDate;
    @BindView(R.id.tv_toDate)
    TextView tvToDate;
    @BindView(R.id.et_pincode_txReport)
    EditText etPinCode;
    @BindView(R.id.tv_headertitle_balanceinquirydialog)
    TextView tvHeadertitleBalanceinquirydialog;
    @BindView(R.id.container)
    LinearLayout container;

    RequestSender reportPresenter;
    AppPreferences configStore;

    /**
     * Set by validateInputs and read by buildTxReportRequest and isPinLengthValid, so validation
     * must run before the request is built.
     */
    String pinCode;
    /**
     * Shared by the picker's set button. It is recreated each time a picker opens, so text from
     * the previous pick is not appended.
     */
    StringBuilder dateBuilder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_transaction_report_dialog, container, false);
        ButterKnife.bind(this, contentView);
        ContainerHelper.setupContainer(getActivity(), contentView);
        reportPresenter = new RequestSender(this);
        configStore = AppPreferences.getInstance(getActivity());
        // The maximum input length comes from the configured fixed PIN length. A value that is not
        // an integer makes parseInt throw here.
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(configStore.getPinCodeFixedLength()))});

        return contentView;
    }

    @OnClick(R.id.btn_selectFromDate)
    void onBtnSelectFromDateClick() {
        showDateTimePicker(tvFromDate);
    }

    @OnClick(R.id.btn_selectToDate)
    void onBtnSelectToDateClick() {
        showDateTimePicker(tvToDate);
    }

    @OnClick(R.id.btn_submit_txReport)
    void onBtnSubmitTxReportClick() {
        // Sends nothing if any check fails. The failing check has already shown its dialog or
        // field error.
        if (validateInputs()) {
            reportPresenter.sendRequest(buildTxReportRequest(), getActivity());
        }
    }

    @OnClick(R.id.btn_cancel_txReport)
    void onBtnCancelTxReportClick() {
        dismiss();
    }

    /**
     * When the fragment is not added, every check is skipped and the method returns true.
     */
    private boolean validateInputs() {
        if (isFragmentAdded()) {
            pinCode = etPinCode.getText().toString().trim();

            if (!Validator.isNotEmpty(tvFromDate.getText().toString().trim())) {
                DialogUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.fromDateErrorMsg),
                        new DialogUtils.DismissDialogListener(getActivity()));
                return false;
            }
            if (!Validator.isNotEmpty(tvToDate.getText().toString().trim())) {
                DialogUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.toDateErrorMsg),
                        new DialogUtils.DismissDialogListener(getActivity()));
                return false;
            }
            // Only runs once both fields are filled. Because isRangeInverted returns false on
            // parse errors, text that cannot be parsed passes this check.
            if (isRangeInverted(tvFromDate.getText().toString(), tvToDate.getText().toString())) {
                DialogUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.compareDateErrorMsg),
                        new DialogUtils.DismissDialogListener(getActivity()));
                return false;
            }

            // The PIN error is shown on the field itself. On success, the error is cleared so an
            // earlier message does not stay.
            if(!isPinLengthValid()) {
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), configStore.getPinCodeFixedLength()+""));
                etPinCode.requestFocus();
                return false;
            }
            else  etPinCode.setError(null);
        }
        return true;
    }

    /**
     * Returns true only when the start is strictly later than the end. Equal times are accepted,
     * and any ParseException leaves the result false.
     */
    private boolean isRangeInverted(String dateFrom, String dateTo) {
        boolean isinverse = false;
        SimpleDateFormat currentDateFormat = null;
        Date d1;
        Date d2;
        try {
            // The picker writes text without zero padding, for example "5-3-yyyy 9:5:00".
            // SimpleDateFormat still parses it, because each field is separated from the next.
            currentDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            d1 = currentDateFormat.parse(dateFrom);
            d2 = currentDateFormat.parse(dateTo);
            if (d1.compareTo(d2) > 0) {
                isinverse = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isinverse;
    }

    private void showDateTimePicker(final TextView textView) {
        dateBuilder = new StringBuilder();
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker, null);
        ContainerHelper.setupContainer(getActivity(), dialogView);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
        final TimePicker timePicker = dialogView.findViewById(R.id.time_picker);

        // On API level 11 and up, dates after today cannot be picked. The TimePicker has no limit,
        // so a later hour today is still allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setMaxDate(new Date().getTime());
        }

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months start at zero, hence the +1: index 2 is written as 3. The hour
                // comes from getCurrentHour as 0 to 23, and the seconds are always ":00".
                textView.setText(dateBuilder.append(datePicker.getDayOfMonth()).append("-")
                        .append((datePicker.getMonth()) + 1)
                        .append("-")
                        .append(datePicker.getYear()).
                                append(" ").append(timePicker.getCurrentHour())
                        .append(":")
                        .append(timePicker.getCurrentMinute())
                        .append(":00"));
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Requires validateInputs to have run first, since pinCode is set there. The sender is the
     * configured service name.
     */
    private RequestModel buildTxReportRequest() {
        RequestModel requestModel = AppController.buildRequestModel(getActivity());
        requestModel.setOperation(ServiceOperation.TXREPORT.getValue());
        // The typed PIN is not put in the request; only the result of CryptoUtils.hashSha256 is.
        requestModel.setPin(CryptoUtils.hashSha256(pinCode));
        requestModel.setSender(configStore.getServiceName());
        List<ExtraDataModel> extraData = new ArrayList<>();
        extraData.add(new ExtraDataModel("fromTime", toServerDate(tvFromDate.getText().toString().trim())));
        extraData.add(new ExtraDataModel("toTime", toServerDate(tvToDate.getText().toString().trim())));
        requestModel.setExtraData(extraData);
        return requestModel;
    }
    private boolean isPinLengthValid() {
        return Validator.hasExactLength(pinCode, Integer.parseInt(configStore.getPinCodeFixedLength()));
    }
    /**
     * Converts picker text to the server's order. For example, "5-3-yyyy 9:5:00" becomes
     * "yyyy-03-05 09:05:00". A ParseException is logged, and an empty string is returned.
     */
    private String toServerDate(String dateSelected) {
        String date = "";
        SimpleDateFormat initFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {
            date = destFormat.format(initFormat.parse(dateSelected));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // Does nothing if the fragment was detached while the request was running.
        if (isFragmentAdded()) {
            dismiss();
            try {
                Intent intent = new Intent(getActivity(), MiniStatementActivity.class);
                // Items are sent under "ResponseModel" as the response's "txs" value. If starting
                // fails, it is logged, and the dialog is already dismissed.
                intent.putExtra("ResponseModel", DataEncoder.findExtraValue("txs", responseModel.getResponse().getExtraData()));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("Exception: ", e.toString());
            }
        }
    }

    /**
     * Bound to the same cancel button as onBtnCancelTxReportClick. The binder calls this method
     * first and then that one.
     */
    @OnClick(R.id.btn_cancel_txReport)
    public void DismissDialog(View view) {
        getDialog().dismiss();
        getDialog().cancel();
    }
}
