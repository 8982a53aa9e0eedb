package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

/**
 * On MyLedger's search click, validates the date range, then either lets the user choose between
 * two wallets or loads the ledger for wallet 1 directly.
 */
class MyLedgerSearchClick implements android.view.View.OnClickListener {
    final MyLedger myLedger;

    MyLedgerSearchClick(MyLedger myledger) {
        this.myLedger = myledger;
    }

    @Override
    public void onClick(View view) {
        // If either date field is empty, the search stops with an error dialog; text that is only
        // whitespace passes this check but is trimmed below.
        if (MyLedger.fromDateView.getText().toString().length() == 0 || MyLedger.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.myLedger, this.myLedger.getResources().getString(R.string.plsenterdate), R.drawable.error);
        } else {
            this.myLedger.fromDate = MyLedger.fromDateView.getText().toString().trim();
            this.myLedger.toDate = MyLedger.toDateView.getText().toString().trim();

            // The range check receives today's date and the picker's date, and nothing loads
            // unless it returns true.
            if (this.myLedger.validateDateRange(this.myLedger, MyLedger.currentMonth, MyLedger.currentYear, MyLedger.currentDay,
                    MyLedger.pickerMonth, MyLedger.pickerYear, MyLedger.pickerDay, "validatebothFromToDate")) {
                try {
                    if (ApiResponse.getWalletCount() == 2) {
                        CharSequence[] walletItems = {"Regular Wallet", "DMR Wallet"};
                        this.myLedger.showWalletChooser(this.myLedger, walletItems);
                    } else {
                        // For any wallet count other than 2, index 1 is stored in the shared
                        // static before loading, so later code reads the same wallet.
                        BaseActivity.selectedWalletIndex = 1;
                        MyLedger.requestLedger(this.myLedger, BaseActivity.selectedWalletIndex);
                    }
                } catch (Exception e) {
                    // Errors here are only printed, and the user sees nothing.
                    e.printStackTrace();
                }
            }
        }
    }
}
