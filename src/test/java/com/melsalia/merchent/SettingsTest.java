/*
 * Exercises SettingsActivity, reached from Home tile 4, and the dialog fragments its rows open:
 * change PIN, language, change password and device deactivation, plus the privacy policy link.
 * Rows are addressed by SettingOption codes, which serve both as list positions and as indexes
 * into settingsListTitles. Dialog fragments are found by tag once their transaction runs; the
 * language and deactivation dialogs share the ChangePinDialog tag. Flows that end in a success
 * dialog are followed through OK into the screen it starts, such as login, which is then driven
 * with signInFrom.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.changeLanguage.ChangeLanguageDialog;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.melsalia.merchent.ui.settings.SettingOption;
import com.melsalia.merchent.ui.settings.SettingsActivity;
import com.solsaria.zain.merchant.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /**
     * The language test switches the app's resources to Arabic; resetting them to US English after
     * each test keeps text() lookups in English for whatever runs next.
     */
    @After
    public void restoreEnglishResources() {
        Configuration configuration = app.getResources().getConfiguration();
        configuration.setLocale(Locale.US);
        app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
    }

    /**
     * Reaches Settings through Home tile 4 rather than launching it directly, then launches the
     * intent that the tap started.
     */
    private SettingsActivity openSettings() {
        RecyclerView grid = signIn("shop1", "pass1234").findViewById(R.id.recyclerView);
        tapItem(grid, 4);
        return launch(SettingsActivity.class, nextStarted());
    }

    /**
     * Taps the row at the option's code, then polls until the fragment transaction has committed
     * and the tag resolves.
     */
    private static Fragment openRow(SettingsActivity settings, SettingOption option, String tag) {
        tapItem(settings.findViewById(R.id.recyclerView), option.getCode());
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return settings.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Needs the row at that position to be laid out; findViewByPosition gives null otherwise.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_title)).getText().toString();
    }


    /**
     * Opens the dialog from a fresh sign-in, fills all three fields and submits once. The dialog
     * view is returned so callers can correct fields and resubmit in place.
     */
    private View changePin(String current, String newPin, String confirm) {
        View pinDialog = openRow(openSettings(), SettingOption.CHANGE_PIN, "ChangePinDialog").getView();
        type(pinDialog, R.id.et_currentPin, current);
        type(pinDialog, R.id.et_newPin, newPin);
        type(pinDialog, R.id.et_confirmNewPin, confirm);
        click(pinDialog.findViewById(R.id.btn_Submit));
        return pinDialog;
    }

    /**
     * Launches the login intent a flow produced and signs in as shop1 with the given password.
     */
    private void signInFrom(Intent loginIntent, String password) {
        LoginActivity login = launch(LoginActivity.class, loginIntent);
        type(login, R.id.et_serviceName, "shop1");
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    // Tile 4 replaces Home with Settings, which lists the five options in order; Back returns Home.
    @Test
    public void settingsListsFiveOptionsAndBackOpensHome() {
        HomeActivity home = signIn("shop1", "pass1234");
        tapItem(home.findViewById(R.id.recyclerView), 4);
        Intent started = nextStarted();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // Home finishes as Settings starts, so Settings replaces it rather than stacking on top of
        // it.
        assertTrue(home.isFinishing());
        SettingsActivity settings = launch(SettingsActivity.class, started);
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        String[] titles = app.getResources().getStringArray(R.array.settingsListTitles);
        // One row per SettingOption, each titled from settingsListTitles at the option's code.
        assertEquals(SettingOption.values().length, list.getAdapter().getItemCount());
        for (SettingOption option : SettingOption.values()) {
            assertEquals(titles[option.getCode()], rowTitle(list, option.getCode()));
        }
        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    // Choosing Arabic stores lang/langCode and relaunches Settings, and later screens, in Arabic.
    @Test
    public void changingLanguageToArabicRelaunchesSettingsInArabic() {
        SettingsActivity settings = openSettings();
        // The language dialog also uses the ChangePinDialog tag, so the fragment's class is
        // checked explicitly.
        Fragment fragment = openRow(settings, SettingOption.SELECT_LANGUAGE, "ChangePinDialog");
        assertTrue(fragment instanceof ChangeLanguageDialog);
        View languageDialog = fragment.getView();
        Spinner spinner = languageDialog.findViewById(R.id.LanguageSpinner);
        // Selects the spinner entry equal to the escaped string; if no entry matches, the
        // selection stays unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("\u0639\u0631\u0628\u064a".equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        click(languageDialog.findViewById(R.id.btn_okay));
        AppPreferences preferences = AppPreferences.getInstance(app);
        assertEquals("ar", preferences.getLang());
        // Both the language string and its numeric code are stored.
        assertEquals(3, preferences.getLangCode());
        assertTrue(settings.isFinishing());
        // The expected Arabic text comes from a copy of the current configuration set to locale ar
        // and resolved from the same resource files, rather than from literals.
        Configuration arabic = new Configuration(app.getResources().getConfiguration());
        arabic.setLocale(new Locale("ar"));
        Resources arabicResources = app.createConfigurationContext(arabic).getResources();
        Intent relaunch = nextStarted();
        // The relaunch clears the task, so Settings comes back as the only screen, now with Arabic
        // titles.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags());
        SettingsActivity relaunched = launch(SettingsActivity.class, relaunch);
        assertEquals(arabicResources.getStringArray(R.array.settingsListTitles)[0],
                rowTitle(relaunched.findViewById(R.id.recyclerView), 0));
        relaunched.onBackPressed();
        // Back from the relaunched Settings reaches Home, whose tile 4 is also in Arabic, so the
        // choice lasts beyond one screen.
        HomeActivity home = launch(HomeActivity.class, nextStarted());
        assertEquals(arabicResources.getStringArray(R.array.operationsTitle)[4],
                rowTitle(home.findViewById(R.id.recyclerView), 4));
    }

    // Current PIN 1234 and new PIN 5678 twice -> `pin` -> PIN changed dialog.
    @Test
    public void changingPinShowsSuccess() {
        // 1234 is the PIN the account accepts; the wrong-PIN test below is refused with 4321.
        changePin("1234", "5678", "5678");
        assertEquals(text(R.string.changepincodesuccessfully), dialogMessage());
        assertEquals(text(R.string.successfulStatus), dialogTitle());
    }

    // A short PIN and a mismatched confirmation are field errors; a wrong current PIN shows the server's refusal.
    @Test
    public void changePinRefusesShortMismatchedAndWrongPins() {
        View pinDialog = changePin("123", "5678", "5678");
        // A three-digit current PIN is refused locally, with the required length 4 in the message.
        assertEquals(text(R.string.pincodewronglength, "4"), error(pinDialog, R.id.et_currentPin));
        type(pinDialog, R.id.et_currentPin, "1234");
        // The current PIN is now valid but the confirmation differs by one digit, so the error
        // moves to the confirm field.
        type(pinDialog, R.id.et_confirmNewPin, "5679");
        click(pinDialog.findViewById(R.id.btn_Submit));
        assertEquals(text(R.string.pincodemismatch), error(pinDialog, R.id.et_confirmNewPin));
        // With a well-formed but wrong current PIN, the local checks pass and the refusal text
        // comes back from the request, under the error title.
        type(pinDialog, R.id.et_currentPin, "4321");
        type(pinDialog, R.id.et_confirmNewPin, "5678");
        click(pinDialog.findViewById(R.id.btn_Submit));
        assertEquals("Wrong PIN", dialogMessage());
        assertEquals(text(R.string.error), dialogTitle());
    }

    // Change-password mode of ForgetPasswordDialog -> `changepwd` -> success, OK opens login, new password signs in.
    @Test
    public void changingPasswordLeadsToLoginWithTheNewPassword() {
        View passwordDialog = openRow(openSettings(), SettingOption.CHANGE_PASSWORD, "ForgetPasswordDialog").getView();
        // The header shows the change-password title and the service name field is hidden, which
        // is what tells this mode apart.
        assertEquals(text(R.string.passwordChangeDialogTitle),
                ((TextView) passwordDialog.findViewById(R.id.tv_headerTitle)).getText().toString());
        assertEquals(View.GONE, passwordDialog.findViewById(R.id.et_serviceName).getVisibility());
        type(passwordDialog, R.id.et_nationalId, "1234567890");
        type(passwordDialog, R.id.et_pinCode, "1234");
        type(passwordDialog, R.id.et_newPassword, "newpass1");
        type(passwordDialog, R.id.et_confirmNewPassword, "newpass1");
        click(passwordDialog.findViewById(R.id.btn_submit));
        assertEquals(text(R.string.changepasswordsuccessfully), dialogMessage());
        pressDialogOk();
        // The intent started by OK serves as the login screen, and only the new password is tried.
        signInFrom(nextStarted(), "newpass1");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Deactivation -> success dialog whose OK opens login, where this device is then refused.
    @Test
    public void deactivatingTheDeviceLeadsToLoginThatRefusesIt() {
        // The deactivation dialog also opens under the ChangePinDialog tag.
        View deactivateDialog = openRow(openSettings(), SettingOption.DEACTIVE_DEVICE, "ChangePinDialog").getView();
        type(deactivateDialog, R.id.et_serviceName, "shop1");
        type(deactivateDialog, R.id.et_NationalId, "1234567890");
        type(deactivateDialog, R.id.et_pinCode, "1234");
        click(deactivateDialog.findViewById(R.id.btn_Submit));
        // The message is checked by its prefix only.
        assertTrue(dialogMessage().startsWith("Device deactivated"));
        assertEquals(text(R.string.successfulStatus), dialogTitle());
        pressDialogOk();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signInFrom(login, "pass1234");
        // Signing in again with the unchanged password is now refused for this device.
        assertEquals("Device is not activated for this service", dialogMessage());
    }

    // The privacy policy row starts a VIEW intent for an https URL.
    @Test
    public void privacyPolicyOpensItsUrl() {
        SettingsActivity settings = openSettings();
        tapItem(settings.findViewById(R.id.recyclerView), SettingOption.PRIVACY_POLICY.getCode());
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the action and the scheme are checked, not the exact address.
        assertEquals("https", view.getData().getScheme());
    }
}
