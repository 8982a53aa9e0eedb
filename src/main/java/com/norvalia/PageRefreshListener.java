/*
 * Responds to a swipe-to-refresh gesture by turning on the page's refresh spinner, then posting a
 * RefreshRunnable for this listener to run 4000 milliseconds later.
 */
package com.norvalia;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  PageRefreshListener(BasePage base) {
    page = base;
  }

  @Override
  public void onRefresh() {
    page.swipeRefresh.setRefreshing(true);

    (new Handler()).postDelayed(new RefreshRunnable(this), 4000L);
  }

  final BasePage page;
}
