/*
 * Cancel button for the member-debit confirmation dialog: it puts focus back on the firm/mobile
 * field before closing the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class DebitCancelListener implements DialogInterface.OnClickListener {
    final MemberDebitSubmitClickListener owner;
    DebitCancelListener(MemberDebitSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.debitActivity.mobileAutoComplete.requestFocus();
        dialog.dismiss();
    }
}
