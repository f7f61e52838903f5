// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (see FirebaseMessaging.java).
// A message arrives as the extras of an intent with action com.google.firebase.MESSAGING_EVENT
// and is handed to onMessageReceived on a worker thread, as FCM does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getExtras() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RemoteMessage message = new RemoteMessage(intent.getExtras());
        new Thread(() -> {
            onMessageReceived(message);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }
}
