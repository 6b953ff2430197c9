/*
 * Each incoming message raises the stored unread count, broadcasts "notify" within this app, and
 * posts a notification whose tap opens MainActivity with the "type" extra set. A new token
 * replaces the stored gcm_token. The unread count also serves as the notification id.
 */
package com.lorvotix.shipper.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.MainActivity;

/**
 * Receives push messages: stores the device token for login ("gcm_token"), counts unread messages
 * ("msg_count") for the badge, tells the main screen ("notify"), and posts a notification that
 * opens the inbox.
 */
public class PushMessageService extends FirebaseMessagingService {
    private static final String CHANNEL = "alerts";

    @Override
    public void onNewToken(String token) {
        PrefUtils.setString("gcm_token", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The count is read, raised and written back before notifying, so the id and the badge
        // count match; a missing count starts from 0, so the first message gets 1.
        int unread = PrefUtils.getInt("msg_count", 0) + 1;
        PrefUtils.setInt("msg_count", unread);
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent("notify").setPackage(getPackageName()));
        Intent open = new Intent(this, MainActivity.class).putExtra("type", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place; newer Android versions require a mutability flag, hence
        // FLAG_IMMUTABLE.
        PendingIntent pending = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one that already exists leaves it unchanged, so
        // doing this on every message has no further effect.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each message gets a new id (the third message gets id 3), so earlier notifications stay
        // instead of being replaced; the title and text come from the data payload's "title" and
        // "message" keys.
        manager.notify(unread, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.lorvotix_logos)
                .setContentTitle(message.getData().get("title"))
                .setContentText(message.getData().get("message"))
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
