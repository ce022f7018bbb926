/*
 * Robolectric tests of the login screen and the forgot-password dialog. login fills the service
 * name and password and presses the login button. forgetDialog first runs pending main-looper
 * work, then finds the dialog fragment by its tag "dialog". Outcomes are read from the started
 * intent, the default SharedPreferences, field errors and app dialogs. In the change-password
 * test, the password changed through the dialog is the one the following sign-in uses within the
 * same test.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.forgetPassword.ForgetPasswordDialog;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private void login(LoginActivity login, String service, String password) {
        type(login, R.id.et_serviceName, service);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    private ForgetPasswordDialog forgetDialog(LoginActivity login) {
        // Without idling, a fragment transaction still queued on the main looper would leave
        // findFragmentByTag returning null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = login.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(fragment instanceof ForgetPasswordDialog);
        return (ForgetPasswordDialog) fragment;
    }


    // Sign-in saves the customer info and service name, then opens Home.
    @Test
    public void signInSavesTheCustomerAndOpensHome() {
        LoginActivity login = startApp();
        // The service name has spaces around it, yet "shop1" is what gets stored, so it is trimmed
        // before use.
        login(login, " shop1 ", "pass1234");
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The customer name and mobile number are stored from the sign-in response, not from
        // anything typed.
        assertEquals("Shop One", preferences.getString("customerName", null));
        assertEquals("00962790000001", preferences.getString("mobileNumber", null));
        assertEquals("shop1", preferences.getString("servicename", null));
    }

    // Field errors block sign-in until the fields are valid.
    @Test
    public void emptyServiceAndOutOfRangePasswordShowFieldErrorsAndSendNothing() {
        LoginActivity login = startApp();
        login(login, "", "abc");
        assertEquals(text(R.string.billPaymentServiceNameError), error(login, R.id.et_serviceName));
        // "abc" has 3 characters, below the allowed 6 to 12, and the message is formatted with
        // those bounds.
        assertEquals(text(R.string.errPasswordValidationMsg, "6", "12"), error(login, R.id.et_password));
        login(login, "shop1", "pass1234");
        // A valid attempt clears the errors left by the earlier one before signing in.
        assertNull(error(login, R.id.et_serviceName));
        assertNull(error(login, R.id.et_password));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // AuthMode.PIN hides the forgot-password link.
    @Test
    public void pinAuthenticationModeHidesTheForgotLink() {
        LoginActivity login = startApp();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forgetPassword).getVisibility());
        // The value "2" selects PIN mode; a fresh LoginActivity is launched after the commit so
        // that its setup sees the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Default Authentication", "2").commit();
        LoginActivity pinLogin = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertEquals(View.GONE, pinLogin.findViewById(R.id.tv_forgetPassword).getVisibility());
    }

    // Rejection "100" -> dialog whose OK opens ForgetPasswordDialog.
    @Test
    public void wrongPasswordOffersTheForgotPasswordDialog() {
        LoginActivity login = startApp();
        login(login, "shop1", "wrong999");
        // The rejection's own message text is shown as is, under the generic error title.
        assertEquals("Wrong password", dialogMessage());
        assertEquals(text(R.string.error), dialogTitle());
        pressDialogOk();
        assertTrue(forgetDialog(login).getDialog().isShowing());
        // After the rejection, no activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Forgot password via changepwd, then the new password signs in.
    @Test
    public void forgotPasswordChangesThePasswordAndTheNewOneSignsIn() {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_forgetPassword));
        View form = forgetDialog(login).getView();
        type(form, R.id.et_serviceName, "shop1");
        type(form, R.id.et_nationalId, "1234567890");
        type(form, R.id.et_pinCode, "1234");
        type(form, R.id.et_newPassword, "newpass99");
        type(form, R.id.et_confirmNewPassword, "newpass99");
        click(form.findViewById(R.id.btn_submit));
        assertEquals(text(R.string.changepasswordsuccessfully), dialogMessage());
        pressDialogOk();
        login(login, "shop1", "newpass99");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // The forgot-password form rules (national id, PIN length, password range, confirmation).
    @Test
    public void forgotPasswordFormMarksTheFirstBadField() {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_forgetPassword));
        View form = forgetDialog(login).getView();
        type(form, R.id.et_serviceName, "shop1");
        // Each row holds the national id, PIN, new password, confirmation, the id of the field
        // that should get the error (as a string), and the expected message. Every row makes only
        // one field bad, so it checks which rule applies to that field.
        String[][] cases = {
                {"", "1234", "newpass99", "newpass99", "" + R.id.et_nationalId, text(R.string.pincodeempty)},
                {"1234567890", "123", "newpass99", "newpass99", "" + R.id.et_pinCode, text(R.string.pincodewronglength, "4")},
                {"1234567890", "1234", "abc", "abc", "" + R.id.et_newPassword, text(R.string.errPasswordValidationMsg, "6", "12")},
                {"1234567890", "1234", "newpass99", "newpass98", "" + R.id.et_confirmNewPassword, text(R.string.errPasswordandConfirmNotEquals)}};
        for (String[] c : cases) {
            type(form, R.id.et_nationalId, c[0]);
            type(form, R.id.et_pinCode, c[1]);
            type(form, R.id.et_newPassword, c[2]);
            type(form, R.id.et_confirmNewPassword, c[3]);
            click(form.findViewById(R.id.btn_submit));
            EditText field = form.findViewById(Integer.parseInt(c[4]));
            assertEquals(c[5], field.getError().toString());
            // Clearing the error stops a leftover error from making the next row pass.
            field.setError(null);
        }
        assertTrue(forgetDialog(login).getDialog().isShowing());
        // No app dialog means the invalid forms never completed a request.
        assertNull(DialogUtils.getDialog());
    }
}
