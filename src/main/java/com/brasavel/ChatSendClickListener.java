/*
 * Click handler that submits messageInput's text as an OTHER request when the click came from
 * sendButton.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.chat.RequestType;

class ChatSendClickListener implements View.OnClickListener {

    //captures send button click event in chat
    final Chat_main_Activity activity;

    ChatSendClickListener(Chat_main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(v==activity.sendButton) {
            activity.submitmsg(activity.messageInput.getText().toString(), RequestType.OTHER);
        }

        // Runs for any view, so the input is cleared even when the click came from somewhere else.
        activity.messageInput.setText("");
    }

}
