/*
 * A Runnable that, when run, makes the activity's adapter, reached via owner.owner.caller, refresh
 * its views.
 */
package com.brasavel;

class AdapterRefresher implements Runnable {
	final ReportItemsRunnable owner;

	AdapterRefresher(ReportItemsRunnable reportitemsrunnable) {
		owner = reportitemsrunnable;
	}

	@Override
	public void run() {
		owner.owner.caller.activity.adapter.notifyDataSetChanged();
	}
}
