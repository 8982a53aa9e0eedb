/*
 * A Runnable that, when run, makes the activity's adapter, reached via
 * owner.callback.pollRunnable, refresh its views.
 */
package com.brasavel;

class AdapterRefresher implements Runnable {
	final ReportItemsRunnable owner;

	AdapterRefresher(ReportItemsRunnable reportitemsrunnable) {
		owner = reportitemsrunnable;
	}

	@Override
	public void run() {
		owner.callback.pollRunnable.activity.chatAdapter.notifyDataSetChanged();
	}
}
