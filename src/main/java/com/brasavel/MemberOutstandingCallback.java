/*
 * Receives the result of loading member outstanding data. If the session status code is "0", it
 * opens MemberOutstanding and finishes ReportList; otherwise it shows the session status message
 * as an error. The passed list is not read here, so only ApiResponse's status decides the outcome.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.MoCallback;
import com.norvalia.data.MoneyOrder;
import com.norvalia.model.ApiResponse;

import java.util.ArrayList;

class MemberOutstandingCallback implements MoCallback {

    final ReportList reportList;
    final ReportList context;

    MemberOutstandingCallback(ReportList reportList, ReportList context) {
        this.reportList = reportList;
        this.context = context;
    }

    @Override
    public void onResult(ArrayList<MoneyOrder> memberOutstandingarray) {
        if (ApiResponse.getStatusCode().equals("0")) {
            reportList.intent = new Intent(context, MemberOutstanding.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        } else {
            BasePage.showErrorDialog(context, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }
}
