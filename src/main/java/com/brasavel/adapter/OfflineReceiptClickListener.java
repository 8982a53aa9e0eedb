/*
 * Handles a tap on an offline transaction's download button. With a network connection it starts a
 * receipt request for the item's transaction id, passing a FileSaveCallback that refers back to
 * this listener; without one it shows the check-internet dialog.
 */
package com.brasavel.adapter;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.OfflineTransaction;
import com.norvalia.soap.TransactionReceipt;
import com.brasavel.R;
import com.crashlytics.android.Crashlytics;

class OfflineReceiptClickListener implements View.OnClickListener {

    final OfflineTransactionAdapter adapter;
    final OfflineTransaction item;

    OfflineReceiptClickListener(OfflineTransactionAdapter offlineTransactionAdapter, OfflineTransaction investorObject) {
        adapter = offlineTransactionAdapter;
        item = investorObject;
    }
    @Override
    public void onClick(View view) {

        try {
            if (BasePage.isNetworkConnected(adapter.context)) {

                TransactionReceipt txnReceipt = new TransactionReceipt(adapter.context, new FileSaveCallback(this), item.getTrnId());
                txnReceipt.start("GetOfflineTransactionReceipt");
            } else {
                BasePage.showErrorDialog(adapter.context, adapter.context.getResources().getString(R.string.checkinternet), R.drawable.error);
            }

        } catch (Exception ex) {
            // Any exception from the network check or the request start is printed and sent to the
            // crash reporter, so it does not reach the click dispatch.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
