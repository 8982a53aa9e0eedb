/*
 * OK handler for the PIN-change success dialog: clears both PIN fields of the owning
 * ChangePinCallback and puts focus back on the old-PIN field, while the dialog button closes the
 * dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class ResetFieldsListener implements DialogInterface.OnClickListener {
    final ChangePinCallback owner;

    ResetFieldsListener(ChangePinCallback changePinCallback) {
        this.owner = changePinCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.owner.oldPinInput.setText("");
        this.owner.newPinInput.setText("");
        this.owner.oldPinInput.requestFocus();
    }
}
