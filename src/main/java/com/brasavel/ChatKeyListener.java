/*
 * Sends the chat message typed in the activity's messageInput when Enter is pressed, then clears
 * the field.
 */
package com.brasavel;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.norvalia.chat.RequestType;

class ChatKeyListener implements View.OnKeyListener //Captures the Enter key when sending a message to chat
{
    final Chat_main_Activity activity;

    ChatKeyListener(Chat_main_Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed. Other keys and the key-up return false, so the
        // view handles them itself. The field is cleared even when v is not messageInput.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                EditText editText = (EditText) v;
                if(v==activity.messageInput)
                    activity.submitmsg(editText.getText().toString(), RequestType.OTHER);
                activity.messageInput.setText("");
                return true;
            }
        }

        return false;
    }
}
