/*
 * Each test gets a fresh stub and application. The helpers idle the main looper around actions, so
 * posted work, such as HttpPostTask callbacks, runs before assertions. waitFor is the one waiting
 * loop; nextStarted and dialogMessage build on it. The @After step undoes every static the app
 * sets, so state does not leak between tests.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melsalia.merchent.ui.Home.HomeActivity;
import com.melsalia.merchent.ui.Splash.SplashScreenActivity;
import com.melsalia.merchent.ui.login.LoginActivity;
import com.solsaria.zain.merchant.R;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.PaymentServerStub;
import unnamed.AppPreferences;
import unnamed.SecurityPreferences;
import unnamed.DialogUtils;
import unnamed.ServiceConstants;
import unnamed.TrustedSslContext;

/**
 * Starts the server's stand-in for each test, points the app at it, and drives screens as a person
 * would. Clears the app's static singletons after each test, so the next test's AppController
 * binds them to its own application.
 */
public abstract class AppTestSupport {
    /**
     * Installed as ANDROID_ID, so DataEncoder.getDeviceId returns it in every test.
     */
    protected static final String DEVICE = "test-device-1";
    protected PaymentServerStub server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = PaymentServerStub.start();
        // Points the app's static service URLs at the stub before any screen starts.
        ServiceConstants.serviceUrl = server.serviceUrl();
        ServiceConstants.bankedServiceUrl = server.bankedServiceUrl();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopServer() {
        server.stop();
        // These names must match the private static fields exactly; if one is renamed in those
        // classes, setStaticField fails here.
        for (String field : new String[]{"preferences", "appPreferences"}) {
            ReflectionHelpers.setStaticField(AppPreferences.class, field, null);
        }
        for (String field : new String[]{"instance", "prefs"}) {
            ReflectionHelpers.setStaticField(SecurityPreferences.class, field, null);
        }
        ReflectionHelpers.setStaticField(TrustedSslContext.class, "instance", null);
        ReflectionHelpers.setStaticField(DialogUtils.class, "dialog", null);
        // DataEncoder.setLocale changes the default locale, so it is reset for the next test.
        Locale.setDefault(Locale.US);
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Twenty-second limit, checked after each pass. Each pass idles first, so main-thread
        // callbacks posted by worker threads run before the condition is read.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep lets the stub's threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStarted() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Consumes the intent, unlike peekNextStartedActivity, so the next call waits for a newer
        // start.
        return shadowOf(app).getNextStartedActivity();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The splash screen with READ_PHONE_STATE granted: syncs the configuration, then opens login. */
    protected LoginActivity startApp() {
        // Granted before the splash starts, so the splash finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent login = nextStarted();
        // Fails at once if the splash leads anywhere but login.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return launch(LoginActivity.class, login);
    }

    protected HomeActivity signIn(String serviceName, String password) {
        LoginActivity login = startApp();
        type(login, R.id.et_serviceName, serviceName);
        type(login, R.id.et_password, password);
        // Uses performClick directly, without click's idling; nextStarted's waiting runs the
        // looper instead.
        login.findViewById(R.id.btn_login).performClick();
        return launch(nextStarted());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The error shown on a field, or null. */
    protected static String error(Activity screen, int id) {
        return error(screen.getWindow().getDecorView(), id);
    }

    protected static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Clicks a view; the bindings' debouncing listener takes one click per looper turn. */
    protected static void click(View view) {
        // Idling before lets a previous click's debounce expire; idling after runs what the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a RecyclerView row as a finger would, through the item touch listener. */
    protected static void tapItem(RecyclerView recyclerView, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The row must be laid out and on screen, or findViewByPosition returns null.
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        // The centre of the row in RecyclerView coordinates; a row from top 100 to 200 is touched
        // at y = 150.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap rather
        // than a drag.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog DialogUtils shows last, once one is showing. */
    protected static String dialogMessage() {
        // Waits because the dialog may appear only after the stub answers on another thread.
        waitFor(() -> DialogUtils.getDialog() != null && DialogUtils.getDialog().isShowing());
        return ((TextView) DialogUtils.getDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    protected static String dialogTitle() {
        // Does not wait, so call it after dialogMessage has seen the dialog showing.
        Dialog dialog = DialogUtils.getDialog();
        return ((TextView) dialog.findViewById(R.id.tv_headerTitle)).getText().toString();
    }

    protected static void pressDialogOk() {
        DialogUtils.getDialog().findViewById(R.id.btn_okay_webserviceresponsedialog).performClick();
        // Idling runs whatever the button's listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int resId, Object... args) {
        // args fill the string's format placeholders, such as the "10" in the national id length
        // message.
        return app.getString(resId, args);
    }
}
