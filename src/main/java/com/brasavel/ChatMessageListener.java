/*
 * When a chat request returns, adds the session status message to the chat as a SELF message
 * stamped with the current time. It then refreshes the adapter directly if one exists, and again
 * on the UI thread through ChatNotifyRunnable.
 */
package com.brasavel;

import com.norvalia.callback.ResultCallback;
import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.RequestType;
import com.norvalia.model.ApiResponse;

import java.util.Date;

class ChatMessageListener implements ResultCallback {

    final Chat_main_Activity chatActivity;

    ChatMessageListener(Chat_main_Activity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onResult(String Status) {
        ChatMessage chatMessage = new ChatMessage();
        // The message text comes from ApiResponse's status message, not from the Status argument,
        // which is not read.
        chatMessage.setMessage(ApiResponse.getStatusMessage());
        chatMessage.setUserType(RequestType.SELF);
        chatMessage.setTime(new Date().getTime());
        chatActivity.messages.add(chatMessage);
        if (chatActivity.chatAdapter != null) {
            chatActivity.chatAdapter.notifyDataSetChanged();
        }
        chatActivity.runOnUiThread(new ChatNotifyRunnable(this));
    }
}
