/*
 * Confirmation dialog handler for a member debit. On approval it checks connectivity and submits a
 * MemberDebit TransactionRequest. The request uses the debit screen's memberCode and debitAmount,
 * the shared selectedWalletIndex and the action captured when the listener was built. The reply
 * goes to MessageCallback. Without a network, an error dialog is shown instead and
 * nothing is sent.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.norvalia.BasePage;
import com.norvalia.soap.TransactionRequest;
import com.brasavel.crash.CrashHandler;

class MemberDebitConfirmListener implements DialogInterface.OnClickListener {
    final MemberDebitSubmitClickListener submitListener;
    /**
     * The action chosen when the dialog was built; it is passed unchanged into the request.
     */
    final String actionToDo;

    MemberDebitConfirmListener(MemberDebitSubmitClickListener submitListener, String str) {
        this.submitListener = submitListener;
        this.actionToDo = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (BasePage.isNetworkConnected(this.submitListener.debitActivity)) {
                // selectedWalletIndex is read at click time, so a wallet change made after the
                // dialog opened still applies.
                new TransactionRequest(this.submitListener.debitActivity, new MessageCallback(this), this.submitListener.debitActivity.searchText, this.submitListener.debitActivity.amount, BaseActivity.selectedWalletIndex, this.actionToDo, "", "BALANCE", "DISCOUNT", "TRUE").execute("MemberDebit");
                return;
            }
            BasePage.showErrorDialog(this.submitListener.debitActivity, this.submitListener.debitActivity.getResources().getString(R.string.checkinternet), R.drawable.error);
        } catch (Exception e) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.submitListener.debitActivity));
        }
    }
}
