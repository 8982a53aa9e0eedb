package com.norvalia.callback;

import com.norvalia.common.DthItem;

import java.util.ArrayList;

/**
 * Receives the DTH activation lists.
 */
public interface ActivationCallback {
    void onResult(ArrayList<DthItem> list);
}
