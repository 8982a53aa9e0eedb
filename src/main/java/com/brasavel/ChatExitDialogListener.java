/*
 * Dialog button handler for the chat screen that sets a left-to-right slide transition and then
 * calls clearChat on the chat activity.
 */
package com.brasavel;

import android.content.DialogInterface;

class ChatExitDialogListener implements DialogInterface.OnClickListener {

    final Chat_main_Activity chatActivity;

    ChatExitDialogListener(Chat_main_Activity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        chatActivity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        chatActivity.clearChat();
    }
}
