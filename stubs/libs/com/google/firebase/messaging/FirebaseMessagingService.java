// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the library is not on the
// registries here): a plain Service with the two callbacks the app overrides; nothing delivers
// pushes to it here except a caller (a test) invoking them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
