/*
 * Sends the delete request for one voucher when the confirmation's positive button is pressed, and
 * passes a DeleteResponseListener that updates the list once the reply arrives.
 */
package com.brasavel.adapter;

import android.content.DialogInterface;

import com.norvalia.soap.TaskRequest;

import com.crashlytics.android.Crashlytics;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener holder;
    final String voucherNo;

    ConfirmDeleteListener(DeleteClickListener holder, String voucherNo) {
        this.holder = holder;
        this.voucherNo = voucherNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Building the response listener here captures the row item at confirmation time;
            // failures are printed and logged to Crashlytics.
            TaskRequest request = new TaskRequest(this.holder.adapter.context, new DeleteResponseListener(this),
                    voucherNo, "");
            request.execute("DeleteVoucherEntry");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
