/*
 * Runs on the UI thread, posted by MessageListCallback. It turns each loaded ChatRecord into a
 * ChatMessage marked RequestType.SELF and appends it to the chat activity's messages list,
 * reaching the activity through callback.pollRunnable.activity. After the loop it posts an
 * AdapterRefresher for one more refresh.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.RequestType;
import com.norvalia.data.ChatItem;

import java.util.ArrayList;

class ReportItemsRunnable implements Runnable {
    final MessageListCallback callback;

    final ArrayList items;

    ReportItemsRunnable(MessageListCallback messageListCallback, ArrayList Items)
    {
        this.callback = messageListCallback;
        this.items = Items;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.items.size(); i++) {

            ChatItem chatRecord = (ChatItem) this.items.get(i);

            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setMessage(chatRecord.getMessage());
            chatMessage.setUserType(RequestType.SELF);
            // The message time comes from parsing the record's date text with
            // BasePage.parseDateTime.
            chatMessage.setTime(BasePage.parseDateTime(chatRecord.getDate()).getTime());
            this.callback.pollRunnable.activity.messages.add(chatMessage);

            // The adapter can still be null before the chat list is set up; when it exists, it is
            // notified once per appended item.
            if (this.callback.pollRunnable.activity.chatAdapter != null) {
                this.callback.pollRunnable.activity.chatAdapter.notifyDataSetChanged();
            }
        }
        this.callback.pollRunnable.activity.runOnUiThread(new AdapterRefresher(this));
    }
}
