/*
 * Runs the normal start through startApp to the login screen, then checks that the configuration
 * sync stored the stub's PIN length and mobile number pattern in AppPreferences.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;

import com.melsalia.merchent.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void splashSyncsTheConfigurationAndOpensLogin() {
        LoginActivity login = startApp();
        AppPreferences preferences = AppPreferences.getInstance(login);
        assertEquals("4", preferences.getPinCodeFixedLength());
        assertEquals("^00962(7[789])[0-9]{7}$", preferences.getMobileNumberRegex());
    }
}
