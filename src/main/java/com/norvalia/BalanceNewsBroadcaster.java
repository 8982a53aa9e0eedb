/*
 * Passes a response on as news to receivers in the same app through two local broadcasts. The
 * first is "home_bal_update", carrying the text as news with isBal false and isNews true. The
 * second is "token_send", with success_dialog true and progressNeed false.
 */
package com.norvalia;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.norvalia.callback.ResultCallback;

class BalanceNewsBroadcaster implements ResultCallback {
    final DrawerItemClickListener owner;

    BalanceNewsBroadcaster(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(String response) {
        Intent intent = new Intent("home_bal_update");
        intent.putExtra("news", response);
        intent.putExtra("isBal", false);
        intent.putExtra("isNews", true);
        // LocalBroadcastManager delivers only inside this app's process, and the two intents are
        // sent in this order, news first.
        LocalBroadcastManager.getInstance(owner.basePage).sendBroadcast(intent);

        Intent broadcastIntent = new Intent("token_send");
        broadcastIntent.putExtra("success_dialog", true);
        broadcastIntent.putExtra("progressNeed", false);
        LocalBroadcastManager.getInstance(owner.basePage).sendBroadcast(broadcastIntent);
    }
}
