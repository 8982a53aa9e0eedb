/*
 * OK handler for the success dialog after a complaint submission. It resets the form reached
 * through ResetResponseListener's parent: it restores the type adapter and clears remarks, clears
 * the verify field when verification is enabled, then refocuses remarks.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.norvalia.model.ApiResponse;

class ResetDialogOkListener implements DialogInterface.OnClickListener {
    final ResetResponseListener parent;

    ResetDialogOkListener(ResetResponseListener resetResponseListener) {
        this.parent = resetResponseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.parent.typeSpinner.setAdapter(this.parent.parent.complaintRegister.complaintAdapter);
        this.parent.parent.remarksField.setText("");
        if (ApiResponse.isSmsPinRequired()) {
            this.parent.parent.verifyField.setText("");
        }
        this.parent.parent.remarksField.requestFocus();
    }
}
