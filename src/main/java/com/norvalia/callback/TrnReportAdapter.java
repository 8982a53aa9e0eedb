package com.norvalia.callback;

import com.norvalia.model.TrnReportItem;

import java.util.ArrayList;

/**
 * Receives transaction report or transaction status rows.
 */
public interface TrnReportAdapter {
    void onReportLoaded(ArrayList<TrnReportItem> list);
}
