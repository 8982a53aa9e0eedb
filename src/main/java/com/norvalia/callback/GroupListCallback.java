package com.norvalia.callback;

import com.norvalia.model.GroupItem;

import java.util.ArrayList;

/**
 * Receives a pattern, scheme or group list.
 */
public interface GroupListCallback {
    void onGroupListLoaded(ArrayList<GroupItem> list);
}
