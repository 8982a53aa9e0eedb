/*
 * Reacts to the end of a transaction status request: when ApiResponse holds status "0" it opens
 * TransactionStatusReport and finishes the current activity, otherwise it shows the not-found
 * message and stays.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.TrnReportAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TrnReportItem;

import java.util.ArrayList;

// Transaction status report response handler
class TransactionStatusListener implements TrnReportAdapter {
    final TransactionStatusClickListener holder;

    TransactionStatusListener(TransactionStatusClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onReportLoaded(ArrayList<TrnReportItem> list) {
        if (ApiResponse.getStatusCode().equals("0")) {
            // No extras are added, unlike the transaction report path, so the status report screen
            // gets a bare intent.
            Intent intent = new Intent(holder.activity, TransactionStatusReport.class);
            holder.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            holder.activity.startActivity(intent);
            holder.activity.finish();
        } else {
            BasePage.showErrorDialog(holder.activity,
                    holder.activity.getResources().getString(R.string.trnnotfound),
                    R.drawable.error);
        }
    }
}
