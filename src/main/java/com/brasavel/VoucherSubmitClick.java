/*
 * Handles the voucher form's submit button by copying the typed values into pending fields on the
 * VoucherEntry activity and checking them in a fixed order. The first failing check shows an error
 * dialog, moves focus to that field and stops, so each tap produces at most one message. Once
 * every check passes, a MemberVoucherEntry request is sent through TaskRequest, and
 * VoucherSaveCallback handles the reply. All state lives on the VoucherEntry instance and its
 * static date fields; this listener keeps none of its own.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;
import com.brasavel.crash.CrashHandler;

class VoucherSubmitClick implements View.OnClickListener {
    final VoucherEntry voucherEntry;

    VoucherSubmitClick(VoucherEntry voucherEntry)
    {
        this.voucherEntry = voucherEntry;
    }



    @Override
    public void onClick(View view) {

        // The amount text is stored in amountText and parsed into amount. Parsing only non-empty
        // text keeps an empty field away from Integer.parseInt. When the field is empty, amount
        // keeps its earlier value, but the empty-amount check below returns before that value is
        // used.
        this.voucherEntry.amountText = this.voucherEntry.amountField.getText().toString();

        if (this.voucherEntry.amountText.length() != 0) {
            try {
                this.voucherEntry.amount = Integer.parseInt(voucherEntry.amountText);
            } catch (NumberFormatException e) {
                this.voucherEntry.amount = 0;
            }

        }

        this.voucherEntry.voucherDate = VoucherEntry.voucherDateView.getText().toString();
        this.voucherEntry.refNo = this.voucherEntry.refNoField.getText().toString();
        this.voucherEntry.remarks = this.voucherEntry.remarksField.getText().toString();
        // Checks run in this order: firm search text, ref no, amount text, date, remarks, positive
        // amount, then the member key. For example, an amount of "0" passes the empty check but
        // fails at amount <= 0.
        if (voucherEntry.memberSearchView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(voucherEntry, voucherEntry.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            voucherEntry.memberSearchView.requestFocus();
            return;
        } else if (voucherEntry.refNo.length() == 0) {
            BasePage.showErrorDialog(voucherEntry, "Please Enter Ref No", R.drawable.error);
            voucherEntry.refNoField.requestFocus();
            return;
        } else if (voucherEntry.amountText.length() == 0) {
            BasePage.showErrorDialog(voucherEntry, voucherEntry.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            voucherEntry.amountField.requestFocus();
            return;
        } else if (voucherEntry.voucherDate.length() == 0) {
            BasePage.showErrorDialog(voucherEntry, voucherEntry.getResources().getString(R.string.plsenterdate), R.drawable.error);
            VoucherEntry.voucherDateView.requestFocus();
            return;
        } else if (voucherEntry.remarks.length() == 0) {
            BasePage.showErrorDialog(voucherEntry, "Please Enter Remarks", R.drawable.error);
            voucherEntry.remarksField.requestFocus();
            return;
        } else if (voucherEntry.amount <= 0) {
            BasePage.showErrorDialog(voucherEntry, voucherEntry.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            voucherEntry.amountField.requestFocus();
            return;
        }
        else if (voucherEntry.memberOutstandingKey.isEmpty() || voucherEntry.memberOutstandingKey == null) {
            BasePage.showErrorDialog(voucherEntry, "Firm name is not Valid", R.drawable.error);
            voucherEntry.memberSearchView.requestFocus();
            return;
        } else {
            try {

                String str;

                // loadingFlag becomes true only after VoucherBalanceCallback gets a "0" status for
                // the balance, so a submit before any wallet balance has loaded gets the
                // selectWallet message.
                if (!voucherEntry.loadingFlag) {
                    str = voucherEntry.getResources().getString(R.string.selectWallet);
                } else if (BasePage.isNetworkConnected(voucherEntry)) {
                    // Compares the current date with the selected date. If the range is rejected,
                    // the submit stops here without showing another dialog from this method.
                    if (!voucherEntry.validateDateRange(voucherEntry,
                            VoucherEntry.currentMonth,
                            VoucherEntry.currentYear,
                            VoucherEntry.currentDay,
                            VoucherEntry.selectedMonth,
                            VoucherEntry.selectedYear,
                            VoucherEntry.selectedDay,
                            "validatebothFromToDate")) {
                        return;
                    }
                    // Arguments go in this order: member key, ref no, amount, date, remarks,
                    // wallet index as text, then two empty strings. The return that follows skips
                    // the error dialog at the end.
                    new TaskRequest(voucherEntry, new VoucherSaveCallback(this), voucherEntry.memberOutstandingKey,
                            voucherEntry.refNo, voucherEntry.amountText, voucherEntry.voucherDate,
                            voucherEntry.remarks, BaseActivity.selectedWalletIndex + "", "", "").execute("MemberVoucherEntry");
                    return;
                } else {
                    str = voucherEntry.getResources().getString(R.string.checkinternet);
                }
                // Reached only when the wallet balance has not loaded or the network is down; str
                // holds the matching message.
                BasePage.showErrorDialog(voucherEntry, str, R.drawable.error);

            } catch (Exception e) {
                // Any exception installs a CrashHandler as the default uncaught handler and
                // returns without telling the user.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(voucherEntry));
                return;
            }
        }
    }
}
