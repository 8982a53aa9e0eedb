package com.norvalia.callback;

import com.norvalia.model.TopupProduct;

import java.util.ArrayList;

/**
 * Receives the top-up request list, grouped by member.
 */
public interface TopupResultList {
    void onResult(ArrayList<TopupProduct> list);
}
