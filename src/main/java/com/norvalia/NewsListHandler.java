/*
 * News-list callback that ignores the strings it receives. It only asks owner.basePage.moneyData
 * to start "GetNewsList".
 */
package com.norvalia;

import java.util.ArrayList;

import com.norvalia.callback.NewsListCallback;

class NewsListHandler implements NewsListCallback {
    final DrawerItemClickListener owner;

    NewsListHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(ArrayList<String> list) {
        owner.basePage.moneyData.start("GetNewsList");
    }
}
