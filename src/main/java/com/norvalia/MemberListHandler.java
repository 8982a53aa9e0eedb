/*
 * Group-list callback that ignores the list it receives. It only asks owner.basePage.wallet to
 * start "GetMemberList", so the contents of the list play no part.
 */
package com.norvalia;

import java.util.ArrayList;

import com.norvalia.model.GroupItem;
import com.norvalia.callback.GroupListCallback;

class MemberListHandler implements GroupListCallback {
    final DrawerItemClickListener owner;

    MemberListHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onGroupListLoaded(ArrayList<GroupItem> list) {
        owner.basePage.wallet.start("GetMemberList");
    }
}
