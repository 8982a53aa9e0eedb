/*
 * Reacts to connectivity broadcasts. When a network is connected and a stored token exists that is
 * not marked as sent, it broadcasts a "token_send" request. Otherwise it only logs that there is
 * no connectivity. Any exception, including a null value from the session, is caught and reported,
 * so the receiver never crashes.
 */
package com.brasavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.norvalia.HelperLib.SessionManage;
import android.support.v4.content.LocalBroadcastManager;
import com.crashlytics.android.Crashlytics;

public class NetworkStateReceiver extends BroadcastReceiver {

    SessionManage sessionManage;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored entirely, so neither the connected branch nor the
        // no-connectivity branch runs for them.
        if (intent.getExtras() != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {

                    // A new session object is built on every connected broadcast, and the field
                    // keeps only the latest one.
                    sessionManage = new SessionManage(context);
                    // Resend the token once the network is back if it has not been sent yet
                    if (!sessionManage.getTokenKey().isEmpty() && !sessionManage.getTokenStatus()) {
                        Intent tokenSend = new Intent("token_send");
                        // Both flags are false, so the resend happens without a success dialog or
                        // a progress indicator.
                        tokenSend.putExtra("success_dialog", false);
                        tokenSend.putExtra("progressNeed", false);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(tokenSend);
                    }

                } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    Log.d("NetworkStateReceiver", "There's no network connectivity");
                }
            } catch (NullPointerException exceptionNullPointer) {
                exceptionNullPointer.printStackTrace();
                Crashlytics.logException(exceptionNullPointer);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
    }
}
