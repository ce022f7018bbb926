/*
 * Exercises merchant activation end to end against the server stub. It covers opening registration
 * from login, the language choice on step one, requesting and entering an activation code on step
 * two, and setting the password and PIN on step three. Sign-in is then checked with the new
 * credentials. Each screen is launched from the intent the previous one started, so the tests
 * follow the app's real navigation.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.activateMobile.ActivationFirstStageActivity;
import com.melsalia.merchent.ui.activateMobile.ActivationSecondActivity;
import com.melsalia.merchent.ui.activateMobile.ActivationThirdActivity;
import com.melsalia.merchent.ui.activateMobile.requestActivationCode.RequestActivationCodeDialog;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import solsaria.com.mpaycore.model.RequestModel;
import unnamed.AppPreferences;
import unnamed.DataEncoder;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest extends AppTestSupport {

    /**
     * Peeks without consuming, so the intent stays queued.
     */
    private void expectStarted(Class<?> type) {
        assertEquals(type.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Goes from login through the register link to step one, then Next; step one must offer
     * exactly two languages.
     */
    private ActivationSecondActivity openStepTwo() {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_register));
        ActivationFirstStageActivity first = launch(nextStarted());
        assertEquals(2, ((Spinner) first.findViewById(R.id.spn_availableLanguages)).getAdapter().getCount());
        click(first.findViewById(R.id.imgbtn_next));
        return launch(nextStarted());
    }

    /**
     * String.valueOf turns a missing error into "null", which fails the comparison. Clearing the
     * error afterwards lets the next case start without the old message.
     */
    private static void expectError(android.app.Activity screen, int id, String message) {
        EditText field = screen.findViewById(id);
        assertEquals(message, String.valueOf(field.getError()));
        field.setError(null);
    }

    // Register -> steps one to three with a requested code and the typed device name -> login, then the new merchant signs in.
    @Test
    public void activationWithARequestedCodeBindsTheDeviceAndSignsIn() {
        ActivationSecondActivity second = openStepTwo();
        type(second, R.id.et_serviceName, "newshop");
        type(second, R.id.et_nationalId, "4234567890");
        click(second.findViewById(R.id.tv_requestActivationCode));
        // The request dialog is found under this tag, and its fields must already hold the values
        // typed on step two.
        DialogFragment request = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("ForgetPasswordDialog");
        assertEquals(RequestActivationCodeDialog.class, request.getClass());
        assertEquals("newshop", ((TextView) request.getView().findViewById(R.id.et_serviceName)).getText().toString());
        assertEquals("4234567890", ((TextView) request.getView().findViewById(R.id.et_nationalId)).getText().toString());
        click(request.getView().findViewById(R.id.btn_submit));
        assertEquals(text(R.string.activationCodesuccessfully), dialogMessage());
        // Dismissing it means a later dialogMessage waits for a dialog that is actually showing.
        pressDialogOk();
        // Reads back the code the stub issued for this service name, so the test types the real
        // code.
        String code = server.activationCode("newshop");
        assertNotNull(code);

        type(second, R.id.et_activationCode, code);
        type(second, R.id.et_deviceName, "Counter till");
        click(second.findViewById(R.id.imgbtn_next));
        Intent third = nextStarted();
        // The service name travels to step three under the MOBILE_NUMBER extra.
        assertEquals("newshop", third.getStringExtra("MOBILE_NUMBER"));
        assertEquals("4234567890", third.getStringExtra("NATIONAL_ID"));
        assertEquals(code, third.getStringExtra("ACTIVATION_CODE"));
        ActivationThirdActivity step3 = launch(ActivationThirdActivity.class, third);
        type(step3, R.id.et_password, "fresh123");
        type(step3, R.id.et_confirmPassword, "fresh123");
        type(step3, R.id.et_pinCode, "9876");
        type(step3, R.id.et_confirmPinCode, "9876");
        click(step3.findViewById(R.id.imgbtn_next));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // buildRequestModel is private, so it is invoked by reflection to check that the typed
        // device name reached the extra data.
        RequestModel active = ReflectionHelpers.callInstanceMethod(step3, "buildRequestModel");
        assertEquals("Counter till", DataEncoder.findExtraValue("deviceName", active.getExtraData()));

        // Signing in with the new password shows the stub kept the activation.
        HomeActivity home = signIn("newshop", "fresh123");
        assertNotNull(home);
    }

    // The step-one language spinner stores the language and rebuilds the screen.
    @Test
    public void choosingArabicOnStepOneStoresItAndRebuildsTheScreen() {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_register));
        ActivationFirstStageActivity first = launch(nextStarted());
        ((Spinner) first.findViewById(R.id.spn_availableLanguages)).setSelection(1);
        // Idling runs the selection listener, which stores the language and restarts the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", AppPreferences.getInstance(app).getLang());
        assertEquals(3, AppPreferences.getInstance(app).getLangCode());
        // The relaunched screen must show Arabic selected, at position 1.
        ActivationFirstStageActivity again = launch(nextStarted());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spn_availableLanguages)).getSelectedItemPosition());
    }

    // Skip on step two opens login.
    @Test
    public void skipOnStepTwoGoesToLogin() {
        ActivationSecondActivity second = openStepTwo();
        click(second.findViewById(R.id.imgbtn_skip));
        expectStarted(LoginActivity.class);
    }

    // Validation of steps two and three.
    @Test
    public void stepsTwoAndThreeRefuseBadInput() {
        ActivationSecondActivity second = openStepTwo();
        type(second, R.id.et_serviceName, "newshop");
        // Eleven digits, one more than the ten the error message names.
        type(second, R.id.et_nationalId, "42345678901");
        type(second, R.id.et_activationCode, "123456");
        click(second.findViewById(R.id.imgbtn_next));
        expectError(second, R.id.et_nationalId, text(R.string.nationalIdInvalidLength, "10"));
        type(second, R.id.et_nationalId, "4234567890");
        // Restores a valid id and empties the code, so only the code check fails.
        type(second, R.id.et_activationCode, "");
        click(second.findViewById(R.id.imgbtn_next));
        expectError(second, R.id.et_activationCode, text(R.string.pincodeempty));
        // Neither refused attempt may start another screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Launched with a bare intent; the cases below exercise only validation.
        ActivationThirdActivity third = launch(ActivationThirdActivity.class, new Intent(app, ActivationThirdActivity.class));
        // Each row holds password, confirmation, PIN and PIN confirmation, then the field that
        // must show the error and the error text. The id is kept as text because the table is
        // String[][].
        String[][] cases = {
                {"abc", "abc", "9876", "9876", "" + R.id.et_password, text(R.string.errPasswordValidationMsg, "6", "12")},
                {"fresh123", "fresh124", "9876", "9876", "" + R.id.et_confirmPassword, text(R.string.errPasswordandConfirmNotEquals)},
                {"fresh123", "fresh123", "987", "987", "" + R.id.et_pinCode, text(R.string.pincodewronglength, "4")},
                {"fresh123", "fresh123", "9876", "9875", "" + R.id.et_confirmPinCode, text(R.string.errPinCodeandConfirmationNotSimilar)}};
        for (String[] c : cases) {
            type(third, R.id.et_password, c[0]);
            type(third, R.id.et_confirmPassword, c[1]);
            type(third, R.id.et_pinCode, c[2]);
            type(third, R.id.et_confirmPinCode, c[3]);
            click(third.findViewById(R.id.imgbtn_next));
            // Each row corrects the input the previous row broke, so the next check in order is
            // the one that fails.
            expectError(third, Integer.parseInt(c[4]), c[5]);
        }
        // Idles so that a screen start posted late would be queued before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
