package com.norvalia.callback;

import com.norvalia.model.ServiceItem;

import java.util.ArrayList;

/**
 * Receives the service (operator) list.
 */
public interface ServiceListCallback {
    void onResult(ArrayList<ServiceItem> list);
}
