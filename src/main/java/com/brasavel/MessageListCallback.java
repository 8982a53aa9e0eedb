/*
 * Receives chat records loaded for ChatPollRunnable and hands them to ReportItemsRunnable on the
 * UI thread, because that runnable changes the activity's message list and adapter.
 */
package com.brasavel;

import com.norvalia.callback.ChatListCallback;
import com.norvalia.data.ChatItem;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

class MessageListCallback implements ChatListCallback {

    final ChatPollRunnable pollRunnable;

    MessageListCallback(ChatPollRunnable chatPollRunnable)
    {
        this.pollRunnable = chatPollRunnable;
    }


    @Override
    public void onResult(ArrayList<ChatItem> Items) {
        try {
            // If posting fails, the exception is printed and reported, and this batch of records
            // is dropped.
            this.pollRunnable.activity.runOnUiThread(new ReportItemsRunnable(this, Items));

        } catch (Exception e) {

            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
