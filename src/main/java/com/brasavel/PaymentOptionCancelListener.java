/*
 * Dialog button handler that resets BaseActivity.selectedWalletIndex to 1, the value used for
 * single-wallet accounts, and dismisses the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class PaymentOptionCancelListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    PaymentOptionCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity.selectedWalletIndex = 1;
        dialogInterface.dismiss();
    }
}
