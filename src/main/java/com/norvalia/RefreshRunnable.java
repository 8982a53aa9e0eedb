/*
 * Ends a pull-to-refresh: hides the refresh indicator on host.page, then reloads the balance and
 * rebuilds the drawer items.
 */
package com.norvalia;

class RefreshRunnable implements Runnable {

    final PageRefreshListener host;

    RefreshRunnable(PageRefreshListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.page.swipeRefresh.setRefreshing(false);
        host.page.fetchBalance();
        host.page. buildDrawerItems();
    }
}
