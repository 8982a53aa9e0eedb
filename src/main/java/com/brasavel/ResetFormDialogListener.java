/*
 * OK handler for the bill-payment success dialog. It reaches the OServicesInput form through the
 * response and click listeners, clears every field, moves focus to the customer ID and closes the
 * dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

class ResetFormDialogListener implements DialogInterface.OnClickListener {
    final BillPayResponseListener owner;
    ResetFormDialogListener(BillPayResponseListener listener) {
        owner = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // Setting the adapter again returns the spinner to position 0, the placeholder.
        owner.owner.input.serviceSpinner.setAdapter(owner.owner.input.serviceAdapter);
        owner.owner.input.customerIdInput.setText("");
        owner.owner.input.amountInput.setText("");
        owner.owner.input.mobileInput.setText("");
        owner.owner.input.billNoInput.setText("");
        owner.owner.input.emailInput.setText("");
        owner.owner.input.nameField.setText("");
        if (com.norvalia.model.ApiResponse.isPinRequired()) {
            owner.owner.input.smsPinField.setText("");
        }
        owner.owner.input.customerIdInput.requestFocus();
        dialogInterface.dismiss();
    }
}
