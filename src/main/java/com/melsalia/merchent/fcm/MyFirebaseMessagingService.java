/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * NotificationActivity. onMessageReceived picks the text to show, preferring a data entry named
 * "message" over the notification body, logs it, and passes any non-null text to showNotification.
 * That method puts the text in an intent under the "Message" extra and wraps the intent in a
 * one-shot pending intent. It then posts a notification that plays the default notification sound
 * and dismisses itself when tapped.
 */
package com.melsalia.merchent.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.ui.FCMNotification.NotificationActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(String messageBody) {
        Intent intent = new Intent(this,NotificationActivity.class);
        // With CLEAR_TOP, any activities above an existing NotificationActivity in the task are
        // removed, so no copy piles up on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Message",messageBody);
        // The id comes from the current time, so each message gets its own notification rather
        // than replacing the previous one, and its own pending intent with its own extra.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager manager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId,notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(MyFirebaseMessagingService.class.getSimpleName(),"onMessageReceived: ");
        String messageBody = null;
        if (remoteMessage.getNotification() != null) {
            messageBody = remoteMessage.getNotification().getBody();
        }
        // This check runs after the notification body, so a data "message" entry wins when both
        // exist: a body "A" with a data message "B" shows "B".
        if (remoteMessage.getData().get("message") != null){
            messageBody = remoteMessage.getData().get("message");
        }
        if(messageBody != null)
            Log.e("onMessageReceived: ",messageBody + "   aa");
        if (remoteMessage.getData().size() > 0) {
            Log.e("Message data : ",""+remoteMessage.getData());
        }
        // A message with neither a body nor a data "message" entry only produces the logs above
        // and no notification.
        if (messageBody != null)
            showNotification(messageBody);

    }
}
