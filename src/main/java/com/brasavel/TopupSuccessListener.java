/*
 * OK handler of the top-up success dialog that resets the form for the next transfer. It clears
 * the MPIN status, the member and amount fields, the PIN when one is required, the voucher box and
 * the member-selected flag. It then hides the top-up panel and focuses the member search.
 */
package com.brasavel;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.model.ApiResponse;

class TopupSuccessListener implements DialogInterface.OnClickListener {
    final TopupBalanceListener parent;

    TopupSuccessListener(TopupBalanceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiResponse.setMpinStatus("");
        this.parent.parent.parent.topupScreen.memberAutoComplete.setText("");
        this.parent.parent.parent.topupScreen.amountEdit.setText("");
        // The PIN field is cleared when a PIN is required, the rule the transfer checks it by.
        if (ApiResponse.isSmsPinRequired()) {
            this.parent.parent.parent.topupScreen.smsPinEdit.setText("");
        }

        // Wallet index goes back to 1, the same default TopupItemClickListener uses for users who
        // are not type 2.
        BaseActivity.selectedWalletIndex = 1;
        this.parent.parent.parent.topupScreen.voucherCheckBox.setChecked(false);
        this.parent.parent.parent.topupScreen.topupLayout.setVisibility(View.GONE);
        this.parent.parent.parent.topupScreen.memberAutoComplete.requestFocus();
        this.parent.parent.parent.topupScreen.memberSelected = false;
    }
}
