package com.norvalia;

import android.widget.AbsListView;

/**
 * The drawer list sits inside the swipe-to-refresh layout, so a pull is let through to refresh only
 * while the list shows its first row at the top; otherwise the gesture scrolls the list.
 */
class DrawerScrollListener implements AbsListView.OnScrollListener {
    final BasePage page;

    DrawerScrollListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atTop = firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0);
        page.swipeRefresh.setEnabled(atTop);
    }
}
