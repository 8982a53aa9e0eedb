/*
 * Dialog button handler that re-enables the prepaid screen's submit button, reached through the
 * PrepaidConfirmClickListener it holds, and then closes the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final PrepaidConfirmClickListener confirmHolder;

    ConfirmDismissListener(PrepaidConfirmClickListener ch) {
        this.confirmHolder = ch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmHolder.prepaid.submitButton.setClickable(true);
        dialog.dismiss();
    }
}
