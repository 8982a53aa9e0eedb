package com.norvalia.listener;

import com.norvalia.model.ReplyHolder;

import java.util.ArrayList;

/**
 * Receives the complaint status rows.
 */
public interface ReplyListener {
    void onResult(ArrayList<ReplyHolder> list);
}
