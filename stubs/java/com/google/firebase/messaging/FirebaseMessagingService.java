/* Stand-in for Firebase Cloud Messaging (the real library needs play-services-base, whose GoogleApiClient the Places stand-in replaces, and its push service can't be reached here): the base service the app extends, and the message it is handed. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
