/*
 * Group-list callback that ignores the list it receives. It only asks owner.basePage.serviceData
 * to execute "GetGroupList", so the list argument may be null or empty without effect.
 */
package com.norvalia;

import java.util.ArrayList;

import com.norvalia.model.GroupItem;
import com.norvalia.callback.GroupListCallback;

class GroupListHandler implements GroupListCallback {
    final DrawerItemClickListener owner;

    GroupListHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> list) {
        owner.basePage.serviceData.execute("GetGroupList");
    }
}
