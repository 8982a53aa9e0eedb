/*
 * Backs out of the top-up confirmation: focus returns to the member field, the shared wallet index
 * resets to 1, and the dialog is dismissed.
 */
package com.brasavel;

import android.content.DialogInterface;

class TopupCancelClickListener implements DialogInterface.OnClickListener {
    final TopupTransferClickListener topupScreen;

    TopupCancelClickListener(final TopupTransferClickListener topupScreen) {
        this.topupScreen = topupScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        topupScreen.topupScreen.memberAutoComplete.requestFocus();
        BaseActivity.selectedWalletIndex = 1;
        dialog.dismiss();
    }
}
