/*
 * When a member is tapped in VoucherEntry's list, hides the keyboard and copies the member's
 * mobile number, firm name and member code into the activity, then picks a wallet. With two
 * wallets the user chooses from a dialog. Otherwise wallet index 1 is set in the shared
 * BaseActivity field and onSelected runs at once.
 */
package com.brasavel;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.brasavel.crash.CrashHandler;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherEntry activity;

    VoucherItemClickListener(VoucherEntry voucherEntry) {
        this.activity = voucherEntry;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // A tap while the adapter is empty is ignored.
        if (this.activity.memberAdapter.getCount() > 0) {
            activity.hideKeyboard(activity);
            MemberRecord member = this.activity.memberAdapter.getItem(position);
            // The mobile number goes into dateFormatText and the firm name into selectedDateText.
            this.activity.dateFormatText = member.getMobileNo();
            this.activity.selectedDateText = member.getFirmName();
            this.activity.memberOutstandingKey = member.getMemberCode();
            try {
                if (ApiResponse.getWalletCount() == 2) {
                    CharSequence[] options = new CharSequence[]{"Regular Wallet", "DMR Wallet"};
                    activity.showWalletChooser(activity, options);
                } else {
                    BaseActivity.selectedWalletIndex = 1;
                    activity.onSelected(BaseActivity.selectedWalletIndex);
                }
            } catch (Exception e) {
                // A failure installs CrashHandler as the default handler for later uncaught
                // exceptions; this exception itself is not reported.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(activity));
            }
        }
    }
}
