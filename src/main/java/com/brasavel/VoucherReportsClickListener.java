/*
 * Submit handler for the voucher report input screen. It checks both dates are filled, copies them
 * into the screen and validates the range. It then either asks which wallet to use or requests the
 * report straight away.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.brasavel.crash.CrashHandler;

class VoucherReportsClickListener implements View.OnClickListener {
    final VoucherReportsInput reports;

    VoucherReportsClickListener(VoucherReportsInput voucherReportsInput) {
        this.reports = voucherReportsInput;
    }

    public void onClick(View v) {
        // Either date being empty stops here with one shared message.
        if (VoucherReportsInput.fromDateView.getText().toString().length() == 0 || VoucherReportsInput.toDateView.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.reports, this.reports.getResources().getString(R.string.plsenterdate), R.drawable.error);
            return;
        }
        this.reports.fromDateText = VoucherReportsInput.fromDateView.getText().toString();
        this.reports.toDateText = VoucherReportsInput.toDateView.getText().toString();
        // Passes the current and selected day, month and year statics with mode
        // "validatebothFromToDate"; on a false result the click simply ends.
        if (this.reports.validateDateRange(this.reports, VoucherReportsInput.currentMonth, VoucherReportsInput.currentYear, VoucherReportsInput.currentDay, VoucherReportsInput.selectedMonth, VoucherReportsInput.selectedYear, VoucherReportsInput.selectedDay, "validatebothFromToDate")) {
            try {
                // Wallet type 2 gets a Regular/DMR choice dialog instead. Any other type fixes the
                // index at 1 and requests the report through requestVoucherReport.
                if (ApiResponse.getWalletType() == 2) {
                    CharSequence[] items = new CharSequence[]{"Regular Wallet", "DMR Wallet"};
                    this.reports.showWalletChooser(this.reports, items);
                    return;
                }
                BaseActivity.selectedWalletIndex = 1;
                VoucherReportsInput.requestVoucherReport(this.reports, this.reports, BaseActivity.selectedWalletIndex);
            } catch (Exception e) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.reports));
            }
        }
    }
}
