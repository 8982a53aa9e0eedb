/*
 * Runnable posted to the UI thread that tells the chat adapter its message list has changed, so
 * the list redraws.
 */
package com.brasavel;

class ChatNotifyRunnable implements Runnable {

    final ChatMessageListener listener;

    ChatNotifyRunnable(ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.chatActivity.chatAdapter.notifyDataSetChanged();
    }
}
