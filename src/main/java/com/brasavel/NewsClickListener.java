/*
 * On a click, starts the GetNewsList request through a News task for HomePage, showing progress
 * first and passing NewsTickerCallback to receive the result; when BasePage reports no network,
 * nothing happens.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.News;
import com.crashlytics.android.Crashlytics;

class NewsClickListener implements View.OnClickListener {
    final HomePage homePage;

    NewsClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the check, the task or the progress call is printed and passed to
        // Crashlytics.logException.
        try {
            if (BasePage.isNetworkConnected(homePage)) {
                News nsTask = new News(homePage, new NewsTickerCallback(this));
                BasePage.showProgress(homePage);
                nsTask.start("GetNewsList");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

}
