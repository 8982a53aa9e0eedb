/*
 * Single-method contract that hands a list of LedgerItem rows to the implementer.
 */
package com.norvalia.callback;

import com.norvalia.model.LedgerItem;

import java.util.ArrayList;

/**
 * Receives ledger rows.
 */
public interface LedgerCallback {
    void onResult(ArrayList<LedgerItem> list);
}
