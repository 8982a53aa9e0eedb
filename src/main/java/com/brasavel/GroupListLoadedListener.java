/*
 * When the group-list callback fires, starts the Registration screen's group list task with the
 * "GetGroupList" operation; the list passed in is not read.
 */
package com.brasavel;

import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.GroupItem;

import java.util.ArrayList;

class GroupListLoadedListener implements GroupListCallback {
    final Registration activity;

    GroupListLoadedListener(Registration registration) {
        this.activity = registration;
    }

    //GroupListCallback interface method
    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> arrayList) {
        this.activity.groupListTask.execute("GetGroupList");
    }
}
