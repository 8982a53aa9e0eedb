/*
 * Handles a tap on a member in the top-up search list. It hides the keyboard and copies the
 * member's details into the screen's fields. It then either lets the user choose a wallet or
 * proceeds at once with wallet index 1.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.brasavel.crash.CrashHandler;

class TopupItemClickListener implements AdapterView.OnItemClickListener {
    final TopupTransfer activity;

    TopupItemClickListener(TopupTransfer activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is ignored while the adapter is empty.
        if (this.activity.memberAdapter.getCount() > 0) {
            this.activity.hideKeyboard(this.activity);
            MemberRecord member = this.activity.memberAdapter.getItem(position);
            // memberId takes the firm name, memberCode the mobile number and searchText the member
            // code; TopupConfirmListener sends searchText in the transfer.
            this.activity.memberId = member.getFirmName();
            this.activity.memberCode = member.getMobileNo();
            this.activity.searchText = member.getMemberCode();

            try {
                // User type 2 picks a wallet; everyone else goes straight to the regular wallet
                if (ApiResponse.getUserType() == 2) {
                    CharSequence[] wallets = new CharSequence[]{"Regular Wallet", "DMR Wallet"};
                    this.activity.showWalletChooser(this.activity, wallets);
                } else {
                    BaseActivity.selectedWalletIndex = 1;
                    this.activity.onSelected(BaseActivity.selectedWalletIndex);
                }

            } catch (Exception e) {
                // An exception only installs a CrashHandler for later uncaught exceptions; nothing
                // is shown.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.activity));
            }
        }
    }
}
