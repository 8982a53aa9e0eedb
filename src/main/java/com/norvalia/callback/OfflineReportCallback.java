package com.norvalia.callback;

import com.norvalia.model.OfflineTransaction;

import java.util.ArrayList;

/**
 * Receives the offline services report rows.
 */
public interface OfflineReportCallback {
    void onResult(ArrayList<OfflineTransaction> list);
}
