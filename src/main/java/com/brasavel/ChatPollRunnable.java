/*
 * One polling tick for the chat screen. It starts a GetWhatsAppMessages load through
 * OldChatLoader, reading MSGID, MSGTEXT and MSGDATE, with results going to MessageListCallback. It
 * then reposts the activity's update runnable.
 */
package com.brasavel;

import com.norvalia.soap.OldChatLoader;
import com.crashlytics.android.Crashlytics;

class ChatPollRunnable implements Runnable {

    final Chat_main_Activity activity;

    ChatPollRunnable(Chat_main_Activity chat_main_Activity)
    {
        this.activity = chat_main_Activity;
    }

    @Override
    public void run() {
        try {
            new OldChatLoader(this.activity, new MessageListCallback(this), "MSGID", "MSGTEXT", "MSGDATE")
                    .start("GetWhatsAppMessages");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The repost sits outside the try, so polling continues even when starting the loader
        // throws. The delay is taken from activity.userId as it stands.
        this.activity.handler.postDelayed(this.activity.updateRunnable, this.activity.userId);

    }
}
