/*
 * Handles the member ledger result for the MemberLedger screen. On status "0" it opens
 * MemberLedgerReport and finishes the input screen; otherwise it shows the server message as an
 * error. The list argument is not read, because status and message come from ApiResponse.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.LedgerCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.LedgerItem;

import java.util.ArrayList;

class MemberLedgerResponseListener implements LedgerCallback {
    final MemberLedger ledger;

    MemberLedgerResponseListener(MemberLedger memberLedger) {
        this.ledger = memberLedger;
    }

    @Override
    public void onResult(ArrayList<LedgerItem> arraylistMR) {
        if (ApiResponse.getResponseStatus().equals("0")) {
            BaseActivity.selectedWalletIndex = 1;
            Intent nextscr = new Intent(this.ledger, MemberLedgerReport.class);
            this.ledger.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.ledger.startActivity(nextscr);
            this.ledger.finish();
        } else {
            BasePage.showErrorDialog(this.ledger, ApiResponse.getResponseMessage(), R.drawable.error);
        }
        // Set on both paths, so the wallet index is 1 after every response.
        BaseActivity.selectedWalletIndex = 1;
    }
}
