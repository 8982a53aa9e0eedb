/*
 * Single-choice item handler that stores the picked item as a 1-based wallet index, so item 0
 * becomes 1; it does not dismiss the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class PaymentOptionListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    PaymentOptionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity.selectedWalletIndex = which + 1;
    }
}
