/*
 * Requires exactly one of the customer mobile or the transaction number on the TransactionStatus
 * screen. With a network connection it then starts a "GetTransactionStatus" task that reports to
 * TransactionStatusListener. Both fields filled and both empty show different error dialogs.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TrnStatusTask;
import com.crashlytics.android.Crashlytics;

class TransactionStatusClickListener implements View.OnClickListener {

    final TransactionStatus activity;

    TransactionStatusClickListener(TransactionStatus monitor) {
        this.activity = monitor;
    }


    @Override
    public void onClick(View v) {

        String memberNo = activity.customerMobileInput.getText().toString();
        String apiTransId = activity.transactionNoInput.getText().toString();

        // E.g. a mobile number with an empty transaction number skips both checks and reaches the
        // request branch.
        if (memberNo.length() > 0 && apiTransId.length() > 0) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsenterone), R.drawable.error);

        } else if ((memberNo.length() == 0) && (apiTransId.length() == 0)) {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.plsenteranyone), R.drawable.error);

        } else {
            try {
                if (BasePage.isNetworkConnected(this.activity)) {
                    // The task gets both inputs, one of them empty, followed by a fixed list of
                    // field names.
                    new TrnStatusTask(this.activity, new TransactionStatusListener(this),
                            this.activity.customerMobileInput.getText().toString(),
                            this.activity.transactionNoInput.getText().toString(), "TRNNO", "TRNDATE", "CUSTOMERMOBILE", "AMOUNT" , "STATUSTEXT", "SERVICENAME", "SERVICEID", "SERVICETYPE", "OPRID").start("GetTransactionStatus");
                } else {
                    BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
