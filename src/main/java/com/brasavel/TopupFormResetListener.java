/*
 * Handles the OK button of a dialog reached through TopupErrorCallback. It returns the
 * TopupRequest form to its starting state and then closes the dialog. It clears the amount and
 * remarks, restores the payment adapter and the parent wallet choice, and wipes the static receipt
 * file fields so a later request carries no earlier attachment.
 */
package com.brasavel;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

class TopupFormResetListener implements DialogInterface.OnClickListener {
    final TopupErrorCallback callback;

    TopupFormResetListener(TopupErrorCallback toperrcllbk) {
        this.callback = toperrcllbk;
    }

    // Resets the top-up form to its initial state
    @Override
    public void onClick(DialogInterface dialog, int info) {
        this.callback.toprequest.paymentSpinner.setAdapter(TopupRequest.paymentModeAdapter);
        this.callback.toprequest.amountEdit.setText("");
        this.callback.toprequest.remarksEdit.setText("");
        // The bank option label shows again, and the next line hides the bank spinner.
        this.callback.toprequest.bankOptionText.setVisibility(View.VISIBLE);
        this.callback.toprequest.bankSpinner.setVisibility(View.GONE);
        // This is reset together with checking the parent radio below, so the stored wallet index
        // and the checked button agree.
        BaseActivity.selectedWalletIndex = 1;
        this.callback.toprequest.parentRadio.setChecked(true);
        this.callback.toprequest.amountEdit.requestFocus();
        this.callback.toprequest.receiptSelected = false;
        TopupRequest.fileName = "";
        TopupRequest.fileData = "";
        TopupRequest.fileType = "";
        this.callback.toprequest.uploadLayout.setVisibility(View.GONE);
        // The two-argument getDrawable, which takes a theme, exists only from API 21. Older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.callback.toprequest.receiptImage.setImageDrawable(this.callback.toprequest.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
        } else {
            this.callback.toprequest.receiptImage.setImageDrawable(this.callback.toprequest.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
        }
        dialog.dismiss();
    }
}
