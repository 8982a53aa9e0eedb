/*
 * Opens a ComplaintDialog for the transaction row whose complaint icon was tapped, passing that
 * row's transaction number and mobile number.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.view.View;

import com.norvalia.ComplaintDialog;

import com.crashlytics.android.Crashlytics;

class DetailClickListener implements View.OnClickListener {
    final TransactionAdapter adapter;
    final int position;

    DetailClickListener(TransactionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            // The adapter's context must be an Activity to reach its FragmentManager; any failure
            // is printed and reported to Crashlytics instead of crashing.
            android.app.FragmentManager FM = ((Activity) adapter.context).getFragmentManager();
            ComplaintDialog objComp = new ComplaintDialog(adapter.context, adapter.items.get(position).getTransactionNo(), adapter.items.get(position).getMobileNo());
            objComp.show(FM, "dialog");
        }catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
