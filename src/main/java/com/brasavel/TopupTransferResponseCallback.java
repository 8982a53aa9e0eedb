/*
 * Handles the member lookup reply for the top-up screen. Status "0" marks the member as selected,
 * fills the name, mobile, member code, balance and outstanding views, and reveals the top-up
 * layout; any other status shows the error and leaves memberSelected as it was.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.callback.MoCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.MoneyOrder;

import java.util.ArrayList;

class TopupTransferResponseCallback implements MoCallback {
    final TopupTransfer topupScreen;
    TopupTransferResponseCallback(final TopupTransfer topupScreen) {
        this.topupScreen = topupScreen;
    }
    @Override
    public void onResult(ArrayList<MoneyOrder> result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equals("0")) {
            topupScreen.memberSelected = true;
            topupScreen.balanceLabel.setText(topupScreen.walletLabel);
            topupScreen.nameText.setText(topupScreen.memberId);
            topupScreen.mobileText.setText(topupScreen.memberCode);
            // On success the list is expected to hold at least one entry; only the first is read.
            topupScreen.balanceText.setText(result.get(0).getBalance());
            topupScreen.memberCodeText.setText(topupScreen.searchText);
            topupScreen.outstandingText.setText(result.get(0).getOutstanding());
            topupScreen.topupLayout.setVisibility(View.VISIBLE);
        } else {
            BasePage.showErrorDialog(topupScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
