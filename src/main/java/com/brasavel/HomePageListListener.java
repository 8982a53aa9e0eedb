/*
 * Member-info callback bound to a HomePage; onResponse leaves the received list unused and does
 * nothing.
 */
package com.brasavel;

import com.norvalia.callback.MemberInfoCallback;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

class HomePageListListener implements MemberInfoCallback {
    final HomePage homePage;

    HomePageListListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onResponse(ArrayList<MemberInfo> mylist) {
    }
}
