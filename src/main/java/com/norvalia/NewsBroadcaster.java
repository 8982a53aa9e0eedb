/*
 * Relays a result as news through two local broadcasts in this order. First "home_bal_update"
 * carries the text as news with isBal false and isNews true. Then "token_send" carries
 * success_dialog true and progressNeed false.
 */
package com.norvalia;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.norvalia.callback.ResultCallback;

class NewsBroadcaster implements ResultCallback {
    final DrawerItemClickListener owner;

    NewsBroadcaster(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(String result) {
        Intent newsforhome = new Intent("home_bal_update");
        newsforhome.putExtra("news", result);
        newsforhome.putExtra("isBal", false);
        newsforhome.putExtra("isNews", true);
        LocalBroadcastManager.getInstance(owner.basePage).sendBroadcast(newsforhome);

        // Sent after the news intent, so receivers of "token_send" act once the home update has
        // been dispatched.
        Intent broadcastintent = new Intent("token_send");
        broadcastintent.putExtra("success_dialog", true);
        broadcastintent.putExtra("progressNeed", false);
        LocalBroadcastManager.getInstance(owner.basePage).sendBroadcast(broadcastintent);

    }
}
