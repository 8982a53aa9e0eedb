package com.norvalia.callback;

import com.norvalia.model.VoucherItem;

import java.util.ArrayList;

/**
 * Receives the voucher report rows.
 */
public interface VoucherCallback {
    void onResult(ArrayList<VoucherItem> list);
}
