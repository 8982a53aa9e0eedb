/*
 * Handles a tap on a top-up request's download button. It copies its group and child positions
 * into TopupRequestAdapter's static fields and stores the matching TopupResult as the adapter's
 * selected child. When a network is available, it starts a receipt request for that child's order
 * id with a FileCallback that refers back to this listener.
 */
package com.brasavel.adapter;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.TopupResult;
import com.brasavel.R;
import com.crashlytics.android.Crashlytics;

class TopupReceiptClickListener implements View.OnClickListener {

    final int groupPosition, childPosition;
    final TopupRequestAdapter adapter;

    TopupReceiptClickListener(TopupRequestAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition =groupPosition;
        this.childPosition =childPosition;
    }
    @Override
    public void onClick(View view) {
        try {
            // These static positions are shared by every adapter instance and are what
            // removeCurrentGroup uses, so the last tapped row decides which group it removes.
            TopupRequestAdapter.groupPosition = groupPosition;
            TopupRequestAdapter.childPosition = childPosition;
            adapter.selectedChild = (TopupResult) adapter.getChild(TopupRequestAdapter.groupPosition, TopupRequestAdapter.childPosition);
            if (BasePage.isNetworkConnected(TopupRequestAdapter.context)) {
                com.norvalia.soap.TransactionReceipt txnReceipt = new com.norvalia.soap.TransactionReceipt(TopupRequestAdapter.context,
                        new FileCallback(this),
                        adapter.selectedChild.getOrderId());
                txnReceipt.start("GetTopupRequestReceipt");
            } else {
                BasePage.showErrorDialog(TopupRequestAdapter.context, TopupRequestAdapter.context.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
