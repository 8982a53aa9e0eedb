package com.norvalia.callback;

import com.norvalia.data.MoneyOrder;

import java.util.ArrayList;

/**
 * Receives a member's outstanding rows.
 */
public interface MoCallback {
    void onResult(ArrayList<MoneyOrder> list);
}
