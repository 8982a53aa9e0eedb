/*
 * Receives the news strings and shows them by building a new NewsTickerAdapter over that list and
 * setting it on the NotificationList screen's listView. Each delivery replaces the adapter set
 * before it.
 */
package com.brasavel;

import java.util.ArrayList;

import com.norvalia.callback.NewsListCallback;
import com.brasavel.adapter.NewsTickerAdapter;

class NotificationListCallback implements NewsListCallback {
    final NotificationList notificationList;

    NotificationListCallback(NotificationList notificationList) {
        this.notificationList = notificationList;
    }

    @Override
    public void onResult(ArrayList<String> strarray) {
        NewsTickerAdapter adapter = new NewsTickerAdapter(this.notificationList, R.layout.newsticker_list_item, strarray);
        this.notificationList.listView.setAdapter(adapter);
    }
}
