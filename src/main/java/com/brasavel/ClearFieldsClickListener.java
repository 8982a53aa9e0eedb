/*
 * Dialog button handler that resets the member debit form. It reaches the activity through
 * the confirm and submit listeners to memberdebit, empties the pending input and the text fields, hides the
 * details view, resets the wallet selection to 1 and moves focus back to the member field.
 */
package com.brasavel;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.model.ApiResponse;

class ClearFieldsClickListener implements DialogInterface.OnClickListener {
    final MessageCallback responseListener;

    ClearFieldsClickListener(MessageCallback responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ApiResponse.setPendingInput("");
        responseListener.confirmListener.submitListener.debitActivity.mobileAutoComplete.setText("");
        responseListener.confirmListener.submitListener.debitActivity.amountEdit.setText("");
        responseListener.confirmListener.submitListener.debitActivity.reasonEdit.setText("");
        // The extra (PIN) field is cleared only when ApiResponse reports the PIN as required.
        if (ApiResponse.isSmsPinRequired()) {
            responseListener.confirmListener.submitListener.debitActivity.smsPinEdit.setText("");
        }
        responseListener.confirmListener.submitListener.debitActivity.detailsLayout.setVisibility(View.GONE);
        BaseActivity.selectedWalletIndex = 1;
        // Focus is requested after the fields are cleared, and balanceLabel is set to false last,
        // so the form is back in its first state for the next entry.
        responseListener.confirmListener.submitListener.debitActivity.mobileAutoComplete.requestFocus();
        responseListener.confirmListener.submitListener.debitActivity.balanceLabel = false;
    }
}
