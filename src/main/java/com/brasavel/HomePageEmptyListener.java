/*
 * Service-list callback bound to a HomePage; onResult ignores the list it receives and does
 * nothing.
 */
package com.brasavel;

import com.norvalia.callback.ServiceListCallback;
import com.norvalia.model.ServiceItem;

import java.util.ArrayList;

class HomePageEmptyListener implements ServiceListCallback {
    final HomePage homePage;

    HomePageEmptyListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onResult(ArrayList<ServiceItem> mylist1) {
    }
}
