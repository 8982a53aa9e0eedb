/*
 * CONFIRM handler for a top-up. With a network connection, it runs a "TopupTransfer"
 * TransactionRequest built from the screen's searchText, balance, selected wallet index and SMS
 * PIN, and TopupBalanceListener receives the result. Without a connection, it shows the
 * check-internet dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.norvalia.BasePage;
import com.norvalia.soap.TransactionRequest;
import com.brasavel.crash.CrashHandler;

class TopupConfirmListener implements DialogInterface.OnClickListener {
    final TopupTransferClickListener parent;

    TopupConfirmListener(TopupTransferClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (BasePage.isNetworkConnected(this.parent.topupScreen)) {
                (new TransactionRequest(this.parent.topupScreen, new TopupBalanceListener(this), this.parent.topupScreen.searchText, this.parent.topupScreen.balance, BaseActivity.selectedWalletIndex, this.parent.topupScreen.smsPinEdit.getText().toString(), "", "BALANCE", "DISCOUNT", "TRUE")).execute("TopupTransfer");
            } else {
                BasePage.showErrorDialog(this.parent.topupScreen, this.parent.topupScreen.getResources().getString(R.string.checkinternet), R.drawable.error);
            }

        } catch (Exception e) {
            // An exception here only installs a CrashHandler as the default handler for later
            // uncaught exceptions and prints the trace. No dialog is shown.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.parent.topupScreen));
            e.printStackTrace();
        }
    }
}
