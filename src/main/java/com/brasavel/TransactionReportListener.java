/*
 * Reacts to the end of a transaction report request started by TransactionReportClickListener: the
 * shared API status decides between opening the report screen and showing a not-found message on
 * the input screen.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.TrnReportAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TrnReportItem;

import java.util.ArrayList;

// Transaction report response handler
class TransactionReportListener implements TrnReportAdapter {

    // Click listener that started the request
    final TransactionReportClickListener reportScreen;

    TransactionReportListener(TransactionReportClickListener screen) {
        reportScreen = screen;
    }

    @Override
    public void onReportLoaded(ArrayList<TrnReportItem> list) {
        // Success is read from the global status code, not from the list; "0" means success.
        if (ApiResponse.getStatusCode().equals("0")) {
            Intent intent = new Intent(reportScreen.inputScreen, TransactionReport.class);
            intent.putExtra("tag", reportScreen.inputScreen.getResources().getString(R.string.trnreport));
            reportScreen.inputScreen.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportScreen.inputScreen.startActivity(intent);
            // The input screen is finished so it no longer sits below the report in the back
            // stack.
            reportScreen.inputScreen.finish();
        } else {
            BasePage.showErrorDialog(reportScreen.inputScreen,
                    reportScreen.inputScreen.getResources().getString(R.string.trnnotfound),
                    R.drawable.error);
        }
    }
}
