/*
 * Handles the CANCEL button of the postpaid confirmation dialog. It makes the submit button
 * clickable again, which PostpaidSubmitListener locked before opening the dialog, then dismisses
 * the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PostpaidSubmitListener submitListener;

    CancelClickListener(PostpaidSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.submitListener.activity.submitButton.setClickable(true);
        dialog.dismiss();
    }
}
