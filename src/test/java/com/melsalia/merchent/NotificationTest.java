/*
 * Feeds FCM RemoteMessage objects straight into MyFirebaseMessagingService.onMessageReceived and
 * inspects what lands in the shadow NotificationManager. Each posted notification is followed
 * through its content PendingIntent to the saved intent a tap would start. That intent's "Message"
 * extra is compared with the notification text and with what NotificationActivity displays. The
 * notification list is cumulative within a test, so counts grow with each push.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.melsalia.merchent.fcm.MyFirebaseMessagingService;
import com.melsalia.merchent.ui.FCMNotification.NotificationActivity;
import com.solsaria.zain.merchant.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTestSupport {

    /**
     * Puts the body under the FCM notification keys, with "gcm.n.e" set to "1" so RemoteMessage
     * treats the bundle as carrying a notification, and puts the data text under the data key
     * "message". A null argument leaves its keys out, so push(null, null) sends a message with
     * neither. A new service instance is created per call, and the return is every notification
     * posted so far in the test, not just this one.
     */
    private List<Notification> push(String body, String dataMessage) {
        Bundle bundle = new Bundle();
        if (body != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.body", body);
        }
        if (dataMessage != null) {
            bundle.putString("message", dataMessage);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Reads the Intent saved inside the notification's content PendingIntent, which is what a tap
     * would send, without firing it.
     */
    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    // A push posts a notification whose tap opens NotificationActivity with its own message, also beside a later one.
    @Test
    public void aPushPostsANotificationThatOpensTheNotificationScreen() {
        List<Notification> posted = push("Payment of 5.000 JOD received", null);
        // One push gives exactly one notification.
        assertEquals(1, posted.size());
        Intent opened = tap(posted.get(0));
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Payment of 5.000 JOD received", opened.getStringExtra("Message"));
        assertEquals("Payment of 5.000 JOD received", shadowOf(posted.get(0)).getContentText().toString());

        // Ids come from the clock, which stands still here until moved.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Posted one second later so the second notification gets its own id instead of replacing
        // the first, which the size of 2 relies on.
        posted = push("Payment of 7.000 JOD received", null);
        assertEquals(2, posted.size());
        // Each tap intent must still carry its own notification's text, proving the second post
        // did not overwrite the first notification's Message extra.
        for (Notification notification : posted) {
            assertEquals(shadowOf(notification).getContentText().toString(), tap(notification).getStringExtra("Message"));
        }
    }

    // The notification screen shows the tapped message.
    @Test
    public void theNotificationScreenShowsTheMessageItWasOpenedWith() {
        Intent opened = tap(push("Your settlement is ready", null).get(0));
        // The tapped intent is launched unchanged, so the screen reads the same Message extra the
        // notification carried.
        NotificationActivity screen = launch(NotificationActivity.class, opened);
        assertEquals("Your settlement is ready", ((TextView) screen.findViewById(R.id.tv_NotificationMessage)).getText().toString());
    }

    // A data "message" overrides the body; a push without text posts nothing.
    @Test
    public void aDataMessageOverridesTheBodyAndAnEmptyPushPostsNothing() {
        // Runs while nothing has been posted in this test, so an empty list means the bare push
        // posted nothing.
        assertTrue(push(null, null).isEmpty());
        List<Notification> posted = push("generic body", "data text wins");
        assertEquals(1, posted.size());
        // With both keys set, the tap carries the data text rather than the generic body.
        assertEquals("data text wins", tap(posted.get(0)).getStringExtra("Message"));
    }
}
