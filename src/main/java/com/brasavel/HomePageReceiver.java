package com.brasavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Updates HomePage from broadcasts: "isNews" puts the carried news text into the static news view,
 * and "isBal" refreshes the balance. The two flags are checked independently, so one intent can do
 * both.
 */
class HomePageReceiver extends BroadcastReceiver {
    final HomePage page;

    HomePageReceiver(HomePage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("isNews", false)) {
            HomePage.footerView.setText(intent.getStringExtra("news"));
        }
        if (intent.getBooleanExtra("isBal", false)) {
            this.page.updateBalance(context);
        }
    }
}
