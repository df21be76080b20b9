/*
 * Turns each incoming Firebase message into a system notification that opens SplashActivity when
 * tapped. onMessageReceived logs what arrived and passes the data payload's "head" and "text"
 * entries to sendNotificationText, which builds and posts the notification. On Android 8.0 and
 * later it first registers a high-importance channel; older versions rely on maximum priority
 * instead. Every notification uses id 0, so a new message replaces the one still shown.
 */
package com.jallelix.app.gfagzb.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jallelix.app.gfagzb.Normal.SplashActivity;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.helperclass.Utils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {
            Utils.printValue("getNotification->",remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().size() > 0) {
            Utils.printValue("getData From->",remoteMessage.getFrom().toString());
        }
        Utils.printValue("FCM From->",remoteMessage.getFrom().toString());
        Utils.printValue("FCM Notification Message Body all->",remoteMessage.getData().toString());

        // Title and text come only from the data map. A message with only a notification block
        // gives null for both, and a notification is still posted without title or text.
        sendNotificationText(remoteMessage.getData().get("head"),
                             remoteMessage.getData().get("text"));


    }



    private void sendNotificationText(String title, String text){
        Intent intent = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking another copy over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once, so a tap opens the splash screen
        // a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Notification channels exist only from API 26, and there a notification must name a
        // channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "1";
            // IMPORTANCE_HIGH lets the notification pop up as a heads-up banner. Creating the
            // channel with the same id "1" on every message is allowed and keeps an existing
            // channel's user settings.
            NotificationChannel  notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.logo)
                    .setColor(Color.parseColor("#d71921"))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setChannelId(NOTIFICATION_CHANNEL_ID);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is registered before notify, because the builder above refers to it by
            // id.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        } else {

            //Android version less then 8
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Below API 26 there are no channels, so PRIORITY_MAX on the builder decides how
                // prominently it shows. This branch and the one below build the same notification,
                // without the colour tint used on API 26 and later.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }else{
                // Pre-Lollipop devices get exactly the same builder settings as the branch above.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }

        }
    }
}
