/*
 * Validates the member ledger form on submit and then requests the ledger. In order, it checks
 * that a firm was typed, that both dates are set and that a member was picked, and it stops at the
 * first failure with an error dialog. It then copies the date texts and checks the range with
 * validateDateRange. After that it either asks which wallet to use or calls callMemberLedger with
 * wallet 1.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

class MemberLedgerSubmitClickListener implements View.OnClickListener {
    final MemberLedger memberLedger;

    MemberLedgerSubmitClickListener(MemberLedger memberLedger) {
        this.memberLedger = memberLedger;
    }

    @Override
    public void onClick(View view) {

        if (memberLedger.memberAutoComplete.getText().toString().length() == 0) {
            BasePage.showErrorDialog(memberLedger, memberLedger.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            memberLedger.memberAutoComplete.requestFocus();
            return;
        }

        if (MemberLedger.fromDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(memberLedger, memberLedger.getResources().getString(R.string.plsenterdate), R.drawable.error);
            return;
        }

        if (MemberLedger.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(memberLedger, memberLedger.getResources().getString(R.string.plsenterdate), R.drawable.error);
            return;
        }

        // searchText is set by MemberLedgerItemClickListener when a suggestion is picked, so an
        // empty value means the typed firm text was never matched to a member.
        if (memberLedger.searchText.isEmpty()) {
            BasePage.showErrorDialog(memberLedger, "Firm name is not Valid", R.drawable.error);
            memberLedger.memberAutoComplete.requestFocus();
            return;
        }
        memberLedger.fromDateText = MemberLedger.fromDateView.getText().toString();
        memberLedger.toDateText = MemberLedger.toDateView.getText().toString();
        // Both stored dates are passed with the "validatebothFromToDate" mode; a false result ends
        // the click without any request.
        if (memberLedger.validateDateRange(memberLedger, MemberLedger.fromMonth, MemberLedger.fromYear, MemberLedger.fromDay,
                MemberLedger.selectedMonth, MemberLedger.selectedYear, MemberLedger.selectedDay, "validatebothFromToDate")) {
            try {
                if (ApiResponse.getWalletCount() == 2) {
                    final CharSequence[] items = {"Regular Wallet", "DMR Wallet"};
                    memberLedger.showWalletChooser(memberLedger, items);
                } else {
                    // selectedWalletIndex is set to 1 before the call, so code that later reads it
                    // sees the single wallet in use.
                    BaseActivity.selectedWalletIndex = 1;
                    memberLedger.fetchLedger(memberLedger, BaseActivity.selectedWalletIndex);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
