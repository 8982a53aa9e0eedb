package com.norvalia.callback;

import com.norvalia.model.OnlineDetailItem;

import java.util.ArrayList;

/**
 * Receives the last-recharge (online detail) rows.
 */
public interface OnlineDetailAdapter {
    void onResult(ArrayList<OnlineDetailItem> list);
}
