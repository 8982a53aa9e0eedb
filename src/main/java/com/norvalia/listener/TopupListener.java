package com.norvalia.listener;

import com.norvalia.model.TransactionRecord;

import java.util.ArrayList;

/**
 * Receives the top-up list or the received top-up list.
 */
public interface TopupListener {
    void onResult(ArrayList<TransactionRecord> list);
}
