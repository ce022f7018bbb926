/*
 * Walks the start once and handles Dexter's permission screen only if the splash opens it. Instead
 * of asserting, it prints the visible texts and saved preferences to standard output. nextScreen
 * drops implicit intents, so only intents that name a screen are launched.
 */
package com.melsalia.merchent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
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

/**
 * The app's start in its host: the server's stand-in (started by AppTestSupport), then Android's
 * launch of the launcher activity under AppController, with READ_PHONE_STATE granted in Dexter's permission screen as a
 * person grants it. Prints the screen reached and the configuration saved. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the splash begins its work at once.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextScreen();
        if (DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
            // Granted in the shadow before the result is delivered, so a later permission check
            // agrees with the result.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            next = nextScreen();
        }
        Activity screen = launch(next);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        System.out.println("Configuration saved:");
        // TreeMap sorts the keys, so the output order is the same on every run.
        Map<String, ?> saved = new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(screen).getAll());
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            System.out.println("  " + entry.getKey() + " = " + entry.getValue());
        }
    }

    /** The next screen of the app; the permission request itself goes to the system's controller. */
    private Intent nextScreen() {
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // An implicit intent is removed from the queue and waiting goes on; only an intent
            // naming a screen ends the wait.
            if (next != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text is preferred over hint; a field with neither is not printed.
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
