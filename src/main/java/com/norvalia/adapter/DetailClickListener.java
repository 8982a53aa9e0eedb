/*
 * Opens a complaint dialog for one row of a TransactionAdapter, passing that row's transaction
 * number and mobile number, and shows it through the activity's fragment manager under the tag
 * "dialog".
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import com.norvalia.ComplaintDialog;
import com.crashlytics.android.Crashlytics;

class DetailClickListener implements View.OnClickListener {
    final TransactionAdapter adapter;
    final int position;

    DetailClickListener(TransactionAdapter transactionAdapter, int pos) {
        adapter = transactionAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity; a failed cast or lookup is printed and
        // reported to Crashlytics rather than ending the app.
        try {
            FragmentManager fm = ((Activity) adapter.context).getFragmentManager();
            ComplaintDialog compDialog = new ComplaintDialog(adapter.context, adapter.items.get(position).getTransactionNo(), adapter.items.get(position).getMobileNo());
            compDialog.show(fm, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
