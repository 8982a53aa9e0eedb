package com.norvalia.callback;

import com.norvalia.data.ChatItem;

import java.util.ArrayList;

/**
 * Receives stored chat messages.
 */
public interface ChatListCallback {
    void onResult(ArrayList<ChatItem> list);
}
