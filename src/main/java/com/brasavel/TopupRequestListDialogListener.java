/*
 * Dialog button handler for TopupRequestList. It dismisses the dialog, then calls
 * removeCurrentGroup on a newly created TopupRequestAdapter.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.brasavel.adapter.TopupRequestAdapter;

class TopupRequestListDialogListener implements DialogInterface.OnClickListener {
    final TopupRequestList list;

    TopupRequestListDialogListener(TopupRequestList list) {
        this.list = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new TopupRequestAdapter().removeCurrentGroup();
    }
}
