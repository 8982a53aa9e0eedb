/*
 * Member-info callback bound to a HomePage; onResult leaves the received list unused and does
 * nothing.
 */
package com.brasavel;

import com.norvalia.callback.PaymentModeListCallback;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

class HomePageListListener implements PaymentModeListCallback {
    final HomePage homePage;

    HomePageListListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onResult(ArrayList<MemberInfo> mylist) {
    }
}
