/*
 * Handles the wallet balance reply for VoucherEntry. On status "0" it sets loadingFlag, which
 * VoucherSubmitClick requires before it will submit. It then labels the balance and fills the
 * top-up panel from the first BalanceItem before making the panel visible. Any other status shows
 * the server's status message in an error dialog.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.callback.MoCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.MoneyOrder;

import java.util.ArrayList;

class VoucherBalanceCallback implements MoCallback {
    final VoucherEntry voucherEntry;

    VoucherBalanceCallback(VoucherEntry voucherEntry)
    {
        this.voucherEntry = voucherEntry;
    }

    @Override
    public void onResult(ArrayList<MoneyOrder> balanceList) {
        String string;
        if (ApiResponse.getStatusCode().equals("0")) {
            this.voucherEntry.loadingFlag = true;
            // Wallet index 2 gets the "DMR Bal" label; every other index uses the standard balance
            // string.
            if (BaseActivity.selectedWalletIndex == 2) {
                this.voucherEntry.balanceView.setText("DMR Bal");
            } else {
                this.voucherEntry.balanceView.setText(R.string.balance);
            }
            this.voucherEntry.topupNameView.setText(this.voucherEntry.selectedDateText);
            this.voucherEntry.topupMobileView.setText(this.voucherEntry.dateFormatText);
            // On success the list must hold at least one item, because only element 0 supplies the
            // balance and outstanding values.
            this.voucherEntry.topupBalanceView.setText(balanceList.get(0).getBalance());
            this.voucherEntry.topupMemberCodeView.setText(this.voucherEntry.memberOutstandingKey);
            this.voucherEntry.topupOutstandingView.setText(balanceList.get(0).getOutstanding());
            this.voucherEntry.topupLayout.setVisibility(View.VISIBLE);
            // This return keeps the error dialog below from showing after a successful load.
            return;
        }
        string = ApiResponse.getStatusMessage();
        BasePage.showErrorDialog(this.voucherEntry, string, R.drawable.error);
    }
}
