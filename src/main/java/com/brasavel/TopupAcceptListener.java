/*
 * Accept-button handler for TopupDialogFragment: sends the dialog's stored amount, oid and memo
 * with action "1" through sendTopupRequest.
 */
package com.brasavel;

import android.view.View;

class TopupAcceptListener implements View.OnClickListener {
    final TopupDialogFragment dialog;

    TopupAcceptListener(TopupDialogFragment topupDialogFragment) {
        this.dialog = topupDialogFragment;
    }

    public void onClick(View v) {
        this.dialog.sendTopupRequest(this.dialog.amount, this.dialog.oid, this.dialog.memo, "1");
    }
}
