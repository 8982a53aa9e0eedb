package com.brasavel.PushNotification;

import a.b.g.a.d_2;

import android.app.IntentService;
import android.content.Intent;

import com.norvalia.HelperLib.SessionManage;

public class TokenIntentService extends IntentService {

    SessionManage sessionManager;

    public TokenIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Intent registrationComplete = null;

                // Receivers of "token_send" get both flags false, with no success dialog and no
                // progress indicator.
                registrationComplete = new Intent("token_send");
                registrationComplete.putExtra("success_dialog", false);
                registrationComplete.putExtra("progressNeed", false);

            d_2.a(getApplicationContext()).a(registrationComplete);
        } catch (Exception e) {
            e.printStackTrace();
            b.d.a.a_2.a(e);
            // sessionManager is never assigned in this class, so this line depends on that field
            // having been set.
            sessionManager.setTokenStatus(false);

        }
    }
}
