/*
 * Validates the top-up request form and, when it passes, records the request type and any chosen
 * bank on TopupRequest before moving on to wallet selection. Checks run in this order: payment
 * method, amount, remarks, recipient radio, then the bank if the bank spinner is visible. Accounts
 * with wallet type 2 choose a wallet in a dialog; all others go straight to onSelected with wallet
 * 1.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class TopupSubmitClickListener implements View.OnClickListener {
    final TopupRequest owner;
    TopupSubmitClickListener(TopupRequest request) {
        owner = request;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (owner.amountEdit.getText().toString().length() != 0) {
            owner.amount = Integer.parseInt(owner.amountEdit.getText().toString());
        }
        if (owner.paymentSpinner.getSelectedItemPosition() <= 0) {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsselectpaymethod), R.drawable.error);
            owner.paymentSpinner.requestFocus();
        } else if (owner.amountEdit.getText().toString().length() != 0) {
            // amount was parsed from this click's non-empty text, so it is current.
            if (owner.amount <= 0) {
                BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                owner.amountEdit.requestFocus();
            } else if (owner.remarksEdit.getText().toString().length() != 0) {
                if (owner.adminRadio.isChecked() || owner.parentRadio.isChecked()) {
                    // The bank spinner is visible only for request types that need a bank, as
                    // RequestTypeSpinnerListener sets it.
                    if (owner.bankSpinner.getVisibility() == View.VISIBLE) {
                        if (owner.bankSpinner.getSelectedItemPosition() <= 0) {
                            BasePage.showErrorDialog(owner, "Please Select Bank", R.drawable.error);
                            owner.bankSpinner.requestFocus();
                            return;
                        }
                        // bankList is indexed by spinner position; position 0 was rejected above,
                        // so only real entries are read.
                        com.norvalia.model.DescriptionItem bank = owner.bankList.get(owner.bankSpinner.getSelectedItemPosition());
                        owner.bankId = Integer.parseInt(bank.getBankId());
                        owner.bankName = bank.getName();
                    }
                    // Maps the payment-method label to its numeric request type through
                    // pageIndexMap.
                    owner.requestType = BasePage.pageIndexMap.get(owner.paymentSpinner.getSelectedItem().toString()).intValue();
                    try {
                        // Exceptions here are printed but, unlike in the other handlers, not
                        // logged to Crashlytics.
                        if (com.norvalia.model.ApiResponse.getWalletType() == 2) {
                            CharSequence[] wallets = {"Regular Wallet", "DMR Wallet"};
                            owner.showWalletChooser(owner, wallets);
                        } else {
                            BaseActivity.selectedWalletIndex = 1;
                            owner.onSelected(BaseActivity.selectedWalletIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BasePage.showErrorDialog(owner, "Please Select Request Person", R.drawable.error);
                }
            } else {
                BasePage.showErrorDialog(owner, "Please Enter Remarks", R.drawable.error);
                owner.remarksEdit.requestFocus();
            }
        } else {
            BasePage.showErrorDialog(owner, owner.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            owner.amountEdit.requestFocus();
        }
    }
}
