/*
 * Service-list callback that ignores the list it receives. It only asks owner.basePage.moneyData
 * to start "GetNewsList", the same call that NewsListHandler starts.
 */
package com.norvalia;

import java.util.ArrayList;

import com.norvalia.model.ServiceItem;
import com.norvalia.callback.ServiceListCallback;

class ServiceListHandler implements ServiceListCallback {
    final DrawerItemClickListener owner;

    ServiceListHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(ArrayList<ServiceItem> list) {
        owner.basePage.moneyData.start("GetNewsList");
    }
}
