/*
 * When a suggestion is tapped in memberdebit's list, the picked MemberRecord's code, firm name and
 * mobile are copied onto memberdebit. Then either a two-wallet chooser is shown or wallet index 1 is
 * selected directly. Taps do nothing when the adapter is empty.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.brasavel.crash.CrashHandler;

class MemberDebitItemListener implements AdapterView.OnItemClickListener {
    final memberdebit memberDebit;

    MemberDebitItemListener(memberdebit memberdebit) {
        this.memberDebit = memberdebit;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.memberDebit.suggestionAdapter.getCount() > 0) {
            memberdebit memberdebit = this.memberDebit;
            memberdebit.hideKeyboard(memberdebit);
            MemberRecord memberrecord = this.memberDebit.suggestionAdapter.getItem(position);
            // The member code goes to searchText, which the outstanding request and the debit send.
            this.memberDebit.searchText = memberrecord.getMemberCode();
            this.memberDebit.firmName = memberrecord.getFirmName();
            this.memberDebit.mobileNo = memberrecord.getMobileNo();
            this.memberDebit.walletType = memberrecord.getFirmName();
            try {
                // Wallet mode 2 offers "Regular Wallet" and "DMR Wallet". Any other mode sets the
                // static selectedWalletIndex to 1 and passes it to onSelected.
                if (ApiResponse.getWalletMode() == 2) {
                    this.memberDebit.showWalletChooser(this.memberDebit, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
                } else {
                    BaseActivity.selectedWalletIndex = 1;
                    this.memberDebit.onSelected(BaseActivity.selectedWalletIndex);
                }
            } catch (Exception ex) {
                // Any exception here only installs a new CrashHandler; the exception is neither
                // rethrown nor shown.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.memberDebit));
            }
        }
    }
}
