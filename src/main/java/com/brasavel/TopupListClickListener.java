/*
 * Search button handler for TopupList. It builds the from and to date strings from TopupList's
 * static day, month and year fields and validates the range. If a network is present, it starts a
 * GetTopupList fetch whose reply goes to TopupReportCallback.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TopupListTask;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

class TopupListClickListener implements View.OnClickListener {
    final TopupList topupList;

    TopupListClickListener(TopupList topupList) {
        this.topupList = topupList;
    }

    @Override
    public void onClick(View v) {
        // The parts are joined without zero padding: day 5 and month 3 become "5/3/" followed by
        // the year.
        this.topupList.fromDate = TopupList.fromDay + "/" + TopupList.fromMonth + "/" + TopupList.fromYear;
        this.topupList.toDate = TopupList.toDay + "/" + TopupList.toMonth + "/" + TopupList.toYear;
        // Both text fields are set before validation, so they change even when the range is
        // rejected and no request is sent.
        if (this.topupList.validateDateRange(this.topupList, TopupList.fromMonth, TopupList.fromYear, TopupList.fromDay, TopupList.toMonth, TopupList.toYear, TopupList.toDay, "validatebothFromToDate")) {
            try {
                if (BasePage.isNetworkConnected(this.topupList)) {
                    // The return skips the no-network dialog below once the fetch has started.
                    new TopupListTask(this.topupList, new TopupReportCallback(this), this.topupList.memberId, this.topupList.fromDate, this.topupList.toDate, "FIRMNAME", "MEMBERCODE", "ORDERDATE", "ORDERAMT", "PAYMENTMODE", "TOPUPDATE", "TOPUPAMT").execute("GetTopupList");
                    return;
                }
                BasePage.showErrorDialog(this.topupList, this.topupList.getResources().getString(R.string.checkinternet), R.drawable.error);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.topupList));
            }
        }
    }
}
