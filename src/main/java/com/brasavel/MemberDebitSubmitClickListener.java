/*
 * Validates the member-debit form and opens a confirmation dialog. The amount is parsed into the
 * activity's shared amount field, and the checks run in a fixed order: firm, amount text, reason,
 * amount value, selected member code, then the PIN when ApiResponse requires one. The first
 * failure shows an error and moves focus to the field at fault. On success the shared
 * confirmDialog builder is filled and shown, with MemberDebitConfirmListener and
 * DebitCancelListener as its buttons.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

class MemberDebitSubmitClickListener implements View.OnClickListener {
    final memberdebit debitActivity;

    MemberDebitSubmitClickListener(memberdebit debitActivity) {
        this.debitActivity = debitActivity;
    }

    @Override
    public void onClick(View v) {
        // The amount is parsed before any check so that the later value test can use it; an empty
        // field leaves the previous amount in place, but the empty-text check below rejects that
        // case anyway. For example, "12.50" becomes 12.5.
        if (debitActivity.amountEdit.getText().toString().length() != 0) {
            try {
                debitActivity.amount = Double.parseDouble(debitActivity.amountEdit.getText()
                        .toString());
            } catch (NumberFormatException e) {
                debitActivity.amount = 0d;
            }
        }

        if (debitActivity.mobileAutoComplete.getText().toString().length() == 0) {
            BasePage.showErrorDialog(debitActivity, debitActivity.getResources().getString(R.string.plsenterfirm),
                    R.drawable.error);
            debitActivity.mobileAutoComplete.requestFocus();
        } else if (debitActivity.amountEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(debitActivity, debitActivity.getResources().getString(R.string.plsenteramnt),
                    R.drawable.error);
            debitActivity.amountEdit.requestFocus();
        } else if (debitActivity.reasonEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(debitActivity, debitActivity.getResources().getString(R.string.plsenterreason),
                    R.drawable.error);
            debitActivity.reasonEdit.requestFocus();
        } else if (debitActivity.amount <= 0) {
            BasePage.showErrorDialog(debitActivity, debitActivity.getResources().getString(R.string.plsentercrectamnt),
                    R.drawable.error);
            debitActivity.amountEdit.requestFocus();
        } else {


            // searchText must hold a member code; a typed firm name that does not set it fails
            // here even though the field itself is not empty.
            if (debitActivity.searchText == null || debitActivity.searchText.isEmpty()) {
                BasePage.showErrorDialog(debitActivity, "Firm name is not Valid", R.drawable.error);
                debitActivity.mobileAutoComplete.requestFocus();
            } else {

                boolean result = true;

                // Dynamic m-pin show/hide base on ApiResponse response
                if (ApiResponse.isPinRequired())
                    result = debitActivity.validatePin(debitActivity, debitActivity.smsPinEdit.getText().toString());

                if (result) {

                    // The reason is captured now and passed into the confirm listener, so its
                    // value is fixed when the dialog is built.
                    final String strReason = debitActivity.reasonEdit.getText().toString();

                    // balanceLabel must be set, meaning a wallet is selected, before the
                    // confirmation can open; otherwise a selectWallet error is shown instead.
                    if (debitActivity.balanceLabel) {
                        //create a dialog box
                        String message = "Are you sure you want transfer money? \n" + "MCode : " + debitActivity.searchText + "\n" + "Firm : "
                                + debitActivity.mobileAutoComplete.getText() + "\n" + "Amount : " + debitActivity.amount + "\n" + debitActivity.walletType + " : "
                                + debitActivity.balanceText.getText();
                        debitActivity.confirmDialog.setTitle(R.string.app_name);

                        debitActivity.confirmDialog.
                                setIcon(R.drawable.confirmation);

                        debitActivity.confirmDialog.
                                setMessage(message);

                        debitActivity.confirmDialog.setPositiveButton("CONFIRM", new MemberDebitConfirmListener(this, strReason));

                        debitActivity.confirmDialog.setNegativeButton("CANCEL", new DebitCancelListener(this));

                        // Open the dialog box
                        debitActivity.confirmDialog.show();
                    } else {
                        BasePage.showErrorDialog(debitActivity, debitActivity.getResources().getString(R.string.selectWallet), R.drawable.error);
                    }
                } else {
                    BasePage.showErrorDialog(debitActivity, BasePage.pinError, R.drawable.error);
                    debitActivity.smsPinEdit.requestFocus();
                }
            }
        }
    }
}
