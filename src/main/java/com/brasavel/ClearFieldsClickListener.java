/*
 * Dialog button handler that resets the member debit form. It reaches the activity through
 * responseListener.outer.outer.activity, empties the pending input and the text fields, hides the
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
        responseListener.outer.outer.activity.memberInput.setText("");
        responseListener.outer.outer.activity.amountInput.setText("");
        responseListener.outer.outer.activity.remarksInput.setText("");
        // The extra (PIN) field is cleared only when ApiResponse reports the PIN as required.
        if (ApiResponse.isSmsPinRequired()) {
            responseListener.outer.outer.activity.extraInput.setText("");
        }
        responseListener.outer.outer.activity.detailsView.setVisibility(View.GONE);
        BaseActivity.selectedWalletIndex = 1;
        // Focus is requested after the fields are cleared, and detailsShown is set to false last,
        // so the form is back in its first state for the next entry.
        responseListener.outer.outer.activity.memberInput.requestFocus();
        responseListener.outer.outer.activity.detailsShown = false;
    }
}
