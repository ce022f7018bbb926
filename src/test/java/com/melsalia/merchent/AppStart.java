package com.melsalia.merchent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.melsalia.merchent.ui.Splash.SplashScreenActivity;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PaymentServerStub;
import unnamed.ServiceConstants;

/**
 * The app's start in its host: the server's stand-in, then Android's launch of the launcher
 * activity under AppController, with READ_PHONE_STATE granted in Dexter's permission screen as a
 * person grants it. Prints the screen reached and the configuration saved. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PaymentServerStub server = PaymentServerStub.start();
        try {
            ServiceConstants.serviceUrl = server.serviceUrl();
            ServiceConstants.bankedServiceUrl = server.bankedServiceUrl();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "test-device-1");
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = waitForNextActivity();
            if (DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
                DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                next = waitForNextActivity();
            }
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            System.out.println("Configuration saved:");
            Map<String, ?> saved = new TreeMap<>(android.preference.PreferenceManager
                    .getDefaultSharedPreferences(screen).getAll());
            for (Map.Entry<String, ?> entry : saved.entrySet()) {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
        } finally {
            server.stop();
        }
    }

    private static Intent waitForNextActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The permission request itself goes to the system's permission controller.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen was opened");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "";
            String hint = textView.getHint() != null ? textView.getHint().toString() : "";
            if (!text.isEmpty() || !hint.isEmpty()) {
                System.out.println("  [" + textView.getClass().getSimpleName() + "] "
                        + (text.isEmpty() ? "(hint) " + hint : text));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
