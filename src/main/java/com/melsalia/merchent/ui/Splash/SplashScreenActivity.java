/*
 * Shows the splash screen and loads server configuration before the user moves on. onCreate asks
 * Dexter for the phone-state permission. When it is granted and the device passes the DataEncoder
 * and EmulatorDetector checks, a SYNCSYSCONFIG request goes out through RequestSender, and the
 * result comes back to this activity's onSuccess or onFailure. onSuccess stores each
 * configKey/configValue pair from the response in AppPreferences, then finishes the splash and
 * moves to the notification screen or the login screen. The update button opens this package's
 * store listing.
 */
package com.melsalia.merchent.ui.Splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.AppController;
import com.melsalia.merchent.BaseActivity;
import com.melsalia.merchent.RequestSender;
import com.melsalia.merchent.ui.FCMNotification.NotificationActivity;
import com.melsalia.merchent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

import unnamed.AppPreferences;
import unnamed.DataEncoder;
import unnamed.DialogUtils;
import unnamed.EmulatorDetector;
import unnamed.NoInternetError;
import unnamed.PaymentError;
import unnamed.ServiceOperation;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Built with this activity as its argument, and this activity overrides onSuccess and
     * onFailure. It is created in onCreate before the permission check, because the permission
     * callback may call sendRequest.
     */
    RequestSender requestPresenter;
    AppPreferences configStore;
    @BindView(R.id.updateContainer)
    LinearLayout updateContainer;
    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;

    /**
     * Overrides BaseActivity's hook with an empty body, so nothing happens here when loading
     * starts.
     */
    @Override
    public void startLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splahs_screen);
        ButterKnife.bind(this);
        // Fills the splashCopyright format string with the literal "1.1" as its only argument.
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
        configStore = AppPreferences.getInstance(SplashScreenActivity.this);
        requestPresenter = new RequestSender(this);
        // Requests only READ_PHONE_STATE. All routing from this point runs inside the listener's
        // callbacks.
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.READ_PHONE_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If the permission is denied, no request is sent and nothing navigates,
                        // so the splash stays on screen.
                        if (report.areAllPermissionsGranted()) {
                            // Only a secure, non-emulated device may sync the configuration
                            if (DataEncoder.isDeviceSecure() && !EmulatorDetector.isEmulator()) {
                                requestPresenter.sendRequest(buildSyncConfigRequest(), SplashScreenActivity.this);
                            } else {
                                DialogUtils.showDialog(SplashScreenActivity.this, getResources().getString(R.string.errSecurityTitle),
                                        getResources().getString(R.string.errPhoneIsEmulatorMsg), new DialogUtils.FinishActivityListener(SplashScreenActivity.this));
                            }

                        }
                        // Checked separately from the grant branch, so a permanent denial sends
                        // the user to the app's settings page.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            DataEncoder.openAppSettings(SplashScreenActivity.this);
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request straight away, without showing any rationale to
                        // the user.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Starts from AppController's base request model, sets the sync operation with an empty
     * sender, and adds a single "section" extra.
     */
    private RequestModel buildSyncConfigRequest() {
        RequestModel requestModel = AppController.buildRequestModel(SplashScreenActivity.this);
        requestModel.setOperation(ServiceOperation.SYNCSYSCONFIG.getValue());
        requestModel.setSender("");
        List<ExtraDataModel> extraData = new ArrayList<>();
        extraData.add(new ExtraDataModel("section", "aaaa"));
        requestModel.setExtraData(extraData);
        return requestModel;
    }

    @Override
    public void onSuccess(ResponseModel responseModel) {
        // The configuration is stored before either navigation call, so it is already saved when
        // the splash finishes.
        handleConfigResponse(responseModel);
        if (getIntent() != null )
            Log.e("onSuccessResponse: ",getIntent()+"" );
        // A "Message" extra on the launching intent sends the user to the notification screen,
        // which receives that extra. Without it, the user goes to login.
        if (getIntent().getStringExtra("Message") != null ) {
            openNotification();
        }
        else {
            try {

                goToLogin();
            } catch (Exception ex) {
                goToLogin();
            }
        }
    }


    /**
     * Only null counts as missing. An empty array is passed on, and saveConfig then stores
     * nothing.
     */
    private boolean isNullArray(JsonArray jsonArray) {
        return jsonArray == null;
    }

    /**
     * The configuration is read from the first extra-data value of the response, parsed as a JSON
     * array.
     */
    private void handleConfigResponse(ResponseModel responseModel) {
        JsonParser parser = new JsonParser();
        JsonArray jarr = null;
        // If there are no extras, the value is malformed, or the value is a JSON object, the
        // exception is caught (the last case as a ClassCastException from the cast). jarr stays
        // null, and nothing is saved.
        try {
            jarr = (JsonArray) parser.parse(responseModel.getResponse().getExtraData().get(0).getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNullArray(jarr)) {
            saveConfig(jarr);
        }
    }

    private void goToLogin() {
        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        // Finishing removes the splash from the back stack, so pressing back from login does not
        // return here.
        finish();
    }
    private void openNotification() {
        Intent intent = new Intent(SplashScreenActivity.this, NotificationActivity.class);
        intent.putExtra("Message",getIntent().getStringExtra("Message"));
        startActivity(intent);
        // Finishing the splash here removes it from the back stack, just as goToLogin does.
        finish();
    }
    @OnClick(R.id.btn_updateApp)
    void onBtnUpdateAppClick() {
        openStoreForUpdate();
    }

    /**
     * Builds the store's details URI from this app's own package name.
     */
    private void openStoreForUpdate() {
        Log.e("onBtnUpdateAppClick: ","aaa" );
        final String appPackageName = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK opens the store app in its own task rather than on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market scheme, it falls back to the store's web page for the
            // same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Each element must be an object with string fields configKey and configValue. For example,
     * {"configKey":"k","configValue":"v"} leads to putString("k","v"). A missing field makes get
     * return null and throws here, outside handleConfigResponse's try block.
     */
    public void saveConfig(JsonArray jsonArray) {
        AppPreferences preferences = AppPreferences.getInstance(SplashScreenActivity.this);
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            String key = jsonObject.get("configKey").getAsString();
            String value = jsonObject.get("configValue").getAsString();
            preferences.putString(key, value);
            Log.e(key, "/  " + value);
        }
    }

    @Override
    public void onFailure(PaymentError error) {
        // Only NoInternetError gets a response: a dialog that finishes the activity when closed.
        // Other error types leave the splash showing.
        if (error instanceof NoInternetError) {
            // Skips the dialog when the activity is already finishing, since it could not be shown
            // there.
            if (!isFinishing()) {
                DialogUtils.showDialog(SplashScreenActivity.this, getString(R.string.errInternetNotConnectedTitle),
                        getString(R.string.errInternetNotConnectedMsg),
                        new DialogUtils.FinishActivityListener(SplashScreenActivity.this));
            }
        }
    }

}
