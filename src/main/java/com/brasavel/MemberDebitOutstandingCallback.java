/*
 * Handles the member outstanding reply for memberdebit. On status "0" it fills the member panel
 * from the first row, labels the balance with the chosen wallet, sets balanceLabel (which
 * MemberDebitSubmitClickListener requires before it confirms) and shows the panel. Any other
 * status shows the server's message.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.callback.MoCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.MoneyOrder;

import java.util.ArrayList;

class MemberDebitOutstandingCallback implements MoCallback {
    final memberdebit debitActivity;

    MemberDebitOutstandingCallback(memberdebit debitActivity) {
        this.debitActivity = debitActivity;
    }

    @Override
    public void onResult(ArrayList<MoneyOrder> list) {
        if (ApiResponse.getStatusCode().equals("0")) {
            debitActivity.balanceLabel = true;
            debitActivity.balanceLabelText.setText(debitActivity.walletType);
            debitActivity.nameText.setText(debitActivity.firmName);
            debitActivity.mobileText.setText(debitActivity.mobileNo);
            debitActivity.mcodeText.setText(debitActivity.searchText);
            debitActivity.balanceText.setText(list.get(0).getBalance());
            debitActivity.outstandingText.setText(list.get(0).getOutstanding());
            debitActivity.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            BasePage.showErrorDialog(debitActivity, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }
}
