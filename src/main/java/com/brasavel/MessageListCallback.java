/*
 * Receives chat records loaded for ChatPollRunnable and hands them to ReportItemsRunnable on the
 * UI thread, because that runnable changes the activity's message list and adapter.
 */
package com.brasavel;

import com.norvalia.callbacks.ChatRecordCallback;
import com.norvalia.models.ChatRecord;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

class MessageListCallback implements ChatRecordCallback {

    final ChatPollRunnable pollRunnable;

    MessageListCallback(ChatPollRunnable chatPollRunnable)
    {
        this.pollRunnable = chatPollRunnable;
    }


    @Override
    public void onChatRecordsLoaded(ArrayList<ChatRecord> Items) {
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
