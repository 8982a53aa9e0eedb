package com.brasavel;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.model.ApiResponse;

class VoucherResetClickListener implements android.content.DialogInterface.OnClickListener {


    final VoucherSaveCallback owner;

   VoucherResetClickListener(VoucherSaveCallback voucherSavecallback) {
        this.owner = voucherSavecallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The status message is cleared so that a stale message cannot show on the next voucher.
        ApiResponse.setStatusMessage("");
        owner.owner.activity.memberText.setText("");
        VoucherEntry.dateText.setText("");
        owner.owner.activity.amountText.setText("");
        owner.owner.activity.remarksText.setText("");
        owner.owner.activity.detailText.setText("");
        owner.owner.activity.memberInfoLayout.setVisibility(View.GONE);
        BaseActivity.selectedWalletIndex =1;
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, so 1
        // is added; for example, a MONTH of 0 is stored as 1.
        VoucherEntry.voucherYear = owner.owner.activity.calendar.get(1);
        VoucherEntry.voucherMonth = owner.owner.activity.calendar.get(2) + 1;
        VoucherEntry.voucherDay = owner.owner.activity.calendar.get(5);
        // The "today" values are reset to the same date as the voucher date.
        VoucherEntry.todayYear = VoucherEntry.voucherYear;
        VoucherEntry.todayMonth = VoucherEntry.voucherMonth;
        VoucherEntry.todayDay = VoucherEntry.voucherDay;
        owner.owner.activity.memberText.requestFocus();

    }

}
