/*
 * Checks the splash screen's start branches: a push-message launch that ends in
 * NotificationActivity, a missing network that closes the splash, and emulator or test-keys builds
 * that show a security dialog and start nothing. Robolectric does not run activities that are
 * started, so splashThroughDexter walks the splash through Dexter's permission screen by hand.
 * Each test then reads the next started intent or the dialog the shared support methods expose.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;
import com.melsalia.merchent.ui.FCMNotification.NotificationActivity;
import com.melsalia.merchent.ui.Splash.SplashScreenActivity;
import com.solsaria.zain.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartPathsTest extends AppTestSupport {

    /**
     * Runs the main looper so the splash's posted work starts DexterActivity, then builds that
     * activity from the captured intent, since Robolectric only records the start.
     */
    private SplashScreenActivity splashThroughDexter(Intent launch) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dexterIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grant is recorded on the app shadow before the result callback, so any later
        // permission check also sees READ_PHONE_STATE as granted.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Delivers a granted result for exactly the asked permissions, with the request code
        // Dexter used, as the system dialog would.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // A recorded system permission-request intent is consumed so the next intent the test
        // reads is the splash's own navigation; peek leaves any other intent in place.
        Intent systemPrompt = shadowOf(app).peekNextStartedActivity();
        if (systemPrompt != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(systemPrompt.getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
        return splash;
    }

    // A "Message" launch asks READ_PHONE_STATE through Dexter, syncs, then opens NotificationActivity.
    @Test
    public void launchedWithAMessageTheSplashOpensTheNotificationScreen() {
        // The "Message" extra must reach NotificationActivity unchanged, as the assertions below
        // check.
        Intent launch = new Intent(app, SplashScreenActivity.class).putExtra("Message", "Your payment arrived");
        splashThroughDexter(launch);
        Intent next = nextStarted();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your payment arrived", next.getStringExtra("Message"));
    }

    // No network -> NoInternetError dialog whose OK finishes the splash.
    @Test
    public void withoutNetworkTheSplashShowsNoInternetAndOkClosesIt() {
        // A null active network info makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The permission is granted beforehand rather than through splashThroughDexter, and the
        // no-internet dialog is expected straight after setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(text(R.string.errInternetNotConnectedMsg), dialogMessage());
        assertEquals(text(R.string.errInternetNotConnectedTitle), dialogTitle());
        pressDialogOk();
        assertTrue(splash.isFinishing());
        // Nothing was started, so pressing OK only finished the splash and no request led on to
        // another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Emulated or test-keys device -> security dialog, no config sync.
    @Test
    public void onAnEmulatorOrARootedBuildTheSplashShowsTheSecurityDialogAndSendsNothing() {
        // An emulator-style fingerprint with userdebug and dev-keys triggers the first security
        // case.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        SplashScreenActivity emulated = splashThroughDexter(new Intent(app, SplashScreenActivity.class));
        assertEquals(text(R.string.errPhoneIsEmulatorMsg), dialogMessage());
        assertEquals(text(R.string.errSecurityTitle), dialogTitle());
        pressDialogOk();
        assertTrue(emulated.isFinishing());
        // Resetting clears the fingerprint, so the second case is triggered by the test-keys tag
        // alone; both cases show the same message.
        ShadowBuild.reset();
        ShadowBuild.setTags("release-keys,test-keys");
        // READ_PHONE_STATE is still granted on the app from the first half, and this splash is
        // built without the Dexter helper.
        SplashScreenActivity rooted = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(text(R.string.errPhoneIsEmulatorMsg), dialogMessage());
        pressDialogOk();
        assertTrue(rooted.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The PIN length stays at "0", unlike the "4" a completed sync stores in StartTest, which
        // shows that no configuration was fetched.
        assertEquals("0", AppPreferences.getInstance(app).getPinCodeFixedLength());
    }
}
