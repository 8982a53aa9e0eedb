/*
 * Switches the send button between an idle and an active icon as messageInput's text changes.
 */
package com.brasavel;

import android.text.Editable;
import android.text.TextWatcher;

class ChatTextWatcher implements TextWatcher {

    final Chat_main_Activity activity;

    ChatTextWatcher(Chat_main_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

        // Empty text gets ic_chat_send; any other text gets ic_chat_send_active.
        if(s.length()==0)
            activity.sendButton.setImageResource(R.drawable.ic_chat_send);
        else
            activity.sendButton.setImageResource(R.drawable.ic_chat_send_active);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Sets the idle icon on non-empty text, but afterTextChanged runs after this callback. It
        // replaces the idle icon with the active one, so the active icon is what remains.
        if(!activity.messageInput.getText().toString().equals(""))
            activity.sendButton.setImageResource(R.drawable.ic_chat_send);

    }
}
