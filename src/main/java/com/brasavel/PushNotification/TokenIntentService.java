/*
 * Runs on the IntentService worker thread and sends a local "token_send" broadcast whose
 * "success_dialog" and "progressNeed" extras are both false.
 */
package com.brasavel.PushNotification;

import android.support.v4.content.LocalBroadcastManager;

import android.app.IntentService;
import android.content.Intent;

import com.norvalia.HelperLib.SessionManage;
import com.crashlytics.android.Crashlytics;

public class TokenIntentService extends IntentService {

    SessionManage sessionManager;

    public TokenIntentService() {
        // This name only labels the worker thread.
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Intent registrationComplete = null;

                registrationComplete = new Intent("token_send");
                registrationComplete.putExtra("success_dialog", false);
                registrationComplete.putExtra("progressNeed", false);

            // LocalBroadcastManager delivers only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(registrationComplete);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            sessionManager.setTokenStatus(false);

        }
    }
}
