/*
 * Validates the top-up transfer form and, when every check passes, shows a confirmation dialog
 * whose buttons go to TopupConfirmListener or TopupCancelClickListener. Checks run in order and
 * stop at the first failure: member text, amount text, a positive parsed amount, a non-empty
 * searchText, and the SMS PIN when one is required. A member lookup must have succeeded first,
 * since memberSelected gates the dialog.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

class TopupTransferClickListener implements View.OnClickListener {
    final TopupTransfer topupScreen;

    TopupTransferClickListener(final TopupTransfer topupScreen) {
        this.topupScreen = topupScreen;
    }

    @Override
    public void onClick(View v) {

        // The amount is parsed before the checks so the positivity test below sees it; text that
        // is not a number, such as "12a", becomes 0 and is rejected as an incorrect amount, while
        // "150.5" gives 150.5.
        if (!topupScreen.amountEdit.getText().toString().isEmpty()) {
            try {
                topupScreen.balance = Double.parseDouble(topupScreen.amountEdit.getText()
                        .toString());
            } catch (NumberFormatException e) {
                topupScreen.balance = 0;
            }
        }

        if (topupScreen.memberAutoComplete.getText().toString().isEmpty()) {
            BasePage.showErrorDialog(topupScreen, topupScreen.getResources()
                    .getString(R.string.plsenterfirm), R.drawable.error);
            topupScreen.memberAutoComplete.requestFocus();

        } else if (topupScreen.amountEdit.getText().toString().isEmpty()) {
            BasePage.showErrorDialog(topupScreen, topupScreen.getResources()
                    .getString(R.string.plsenteramnt), R.drawable.error);
            topupScreen.amountEdit.requestFocus();

        } else if (topupScreen.balance <= 0) {
            BasePage.showErrorDialog(topupScreen, topupScreen.getResources()
                    .getString(R.string.plsentercrectamnt), R.drawable.error);
            topupScreen.amountEdit.requestFocus();

        } else if (topupScreen.searchText == null || topupScreen.searchText.isEmpty()) {
            BasePage.showErrorDialog(topupScreen, "Firm Name Not Valid", R.drawable.error);
            topupScreen.memberAutoComplete.requestFocus();

        } else {
            if (ApiResponse.isSmsPinRequired()) {
                String smsPin = topupScreen.smsPinEdit.getText().toString();
                boolean valid = topupScreen.validatePin(topupScreen, smsPin);

                if (!valid) {
                    BasePage.showErrorDialog(topupScreen, BasePage.pinError, R.drawable.error);
                    topupScreen.smsPinEdit.requestFocus();
                    return;
                }
            }
            // The voucher checkbox is stored as the string "1" when ticked and "0" otherwise.
            topupScreen.selectedMobile = topupScreen.voucherCheckBox.isChecked() ? "1" : "0";

            // memberSelected is set to true by TopupTransferResponseCallback on a successful
            // lookup; without it the user is asked to select a wallet instead.
            if (topupScreen.memberSelected) {
                StringBuilder sb = new StringBuilder();
                sb.append("Are you sure you want to transfer money?").append(" \n");
                sb.append("MCode : ").append(topupScreen.searchText).append("\n");
                sb.append("Firm : ").append(topupScreen.memberId).append("\n");
                sb.append("Amount : ").append(topupScreen.balance).append("\n");
                sb.append(topupScreen.walletLabel).append(" : ").append(topupScreen
                        .balanceText.getText());
                // The builder is kept on the screen, so each click sets title, icon, message and
                // both buttons again before showing; it is non-cancelable so one of the two
                // buttons must be chosen.
                topupScreen.confirmDialogBuilder.setTitle(R.string.app_name);
                topupScreen.confirmDialogBuilder.setIcon(R.drawable.confirmation);
                topupScreen.confirmDialogBuilder.setMessage(sb.toString());
                topupScreen.confirmDialogBuilder.setPositiveButton("CONFIRM",
                        new TopupConfirmListener(this));
                topupScreen.confirmDialogBuilder.setNegativeButton("CANCEL",
                        new TopupCancelClickListener(this));
                topupScreen.confirmDialogBuilder.setCancelable(false);
                topupScreen.confirmDialogBuilder.show();

            } else {
                BasePage.showErrorDialog(topupScreen, topupScreen.getResources().getString(R.string.selectWallet), R.drawable.error);
            }
        }
    }
}
