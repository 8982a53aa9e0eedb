/*
 * OK handler for the voucher-saved dialog. It clears the entry form, hides the top-up layout, and
 * resets the wallet choice and the stored dates.
 */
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

        // Clears the status message left by the save reply.
        ApiResponse.setStatusMessage("");
        owner.owner.voucherEntry.memberSearchView.setText("");
        VoucherEntry.voucherDateView.setText("");
        owner.owner.voucherEntry.amountField.setText("");
        owner.owner.voucherEntry.remarksField.setText("");
        owner.owner.voucherEntry.refNoField.setText("");
        owner.owner.voucherEntry.topupLayout.setVisibility(View.GONE);
        // Resets to wallet 1, the first item in showWalletChooser.
        BaseActivity.selectedWalletIndex =1;
        // The month gets +1 so that selectedMonth stays one-based, as the date click listener's
        // minus 1 expects. The current fields are then set to match the selected date.
        VoucherEntry.selectedYear = owner.owner.voucherEntry.calendar.get(1);
        VoucherEntry.selectedMonth = owner.owner.voucherEntry.calendar.get(2) + 1;
        VoucherEntry.selectedDay = owner.owner.voucherEntry.calendar.get(5);
        VoucherEntry.currentYear = VoucherEntry.selectedYear;
        VoucherEntry.currentMonth = VoucherEntry.selectedMonth;
        VoucherEntry.currentDay = VoucherEntry.selectedDay;
        owner.owner.voucherEntry.memberSearchView.requestFocus();

    }

}
