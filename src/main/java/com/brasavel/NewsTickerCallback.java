/*
 * Handles the news request result for NewsClickListener's page. The progress indicator is always
 * dismissed first. Status "0" puts the result into the static BaseActivity.pendingValue, opens
 * NewsTickerActivity and finishes the page; any other status shows the server message in an error
 * dialog.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class NewsTickerCallback implements ResultCallback {
    final NewsClickListener newsClickListener;

    NewsTickerCallback(NewsClickListener newsClickListener) {
        this.newsClickListener = newsClickListener;
    }

    @Override
    public void onResult(String newsItems) {
        BasePage.dismissProgress();
        if (ApiResponse.getStatus().equals("0")) {
            // The result is passed through a static field, not through the Intent.
            BaseActivity.pendingValue = newsItems;
            Intent intent = new Intent(this.newsClickListener.homePage, NewsTickerActivity.class);
            this.newsClickListener.homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.newsClickListener.homePage.startActivity(intent);
            this.newsClickListener.homePage.finish();
            return;
        }
        try {
            BasePage.showErrorDialog(this.newsClickListener.homePage, ApiResponse.getMessage(), R.drawable.error);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
