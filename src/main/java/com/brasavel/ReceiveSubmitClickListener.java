/*
 * Search button handler for TopupReceiveList, the receive-list twin of TopupListClickListener. It
 * builds the from and to date strings from TopupReceiveList's static day, month and year fields and
 * validates the range. With a network it starts a GetTopupReceiveList fetch for the chosen status
 * label, whose reply goes to TopupReceiveResponseListener.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TransactionReceiver;

class ReceiveSubmitClickListener implements View.OnClickListener {
    final TopupReceiveList activity;

    ReceiveSubmitClickListener(TopupReceiveList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fromDate = TopupReceiveList.fromDay + "/" + TopupReceiveList.fromMonth + "/" + TopupReceiveList.fromYear;
        activity.toDate = TopupReceiveList.toDay + "/" + TopupReceiveList.toMonth + "/" + TopupReceiveList.toYear;
        if (activity.validateDateRange(activity, TopupReceiveList.fromMonth, TopupReceiveList.fromYear, TopupReceiveList.fromDay, TopupReceiveList.toMonth, TopupReceiveList.toYear, TopupReceiveList.toDay, "validatebothFromToDate")) {
            if (BasePage.isNetworkConnected(activity)) {
                // Row keys in the order of the report's columns: date, amount, payment mode,
                // transfer date, transfer amount, transfer by, wallet, status.
                new TransactionReceiver(activity, new TopupReceiveResponseListener(this), activity.fromDate, activity.toDate,
                        activity.statusSpinner.getSelectedItem().toString(), "ORDERDATE", "ORDERAMT", "PAYMENTMODE",
                        "TOPUPDATE", "TOPUPAMT", "TRANSFERBY", "WTN", "STATUS").execute("GetTopupReceiveList");
                return;
            }
            BasePage.showErrorDialog(activity, activity.getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }
}
