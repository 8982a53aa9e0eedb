/*
 * Opens the voucher report's from-date picker, starting at VoucherReportsInput's static current
 * date; the chosen date comes back through VoucherFromDateSetListener.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class VoucherFromDateClickListener implements View.OnClickListener {
    final VoucherReportsInput voucherReportsInput;

    VoucherFromDateClickListener(VoucherReportsInput voucherReportsInput) {
        this.voucherReportsInput = voucherReportsInput;
    }

    @Override
    public void onClick(View v) {
        // The stored month runs from 1 to 12, so 1 is subtracted for the 0-based picker; a stored
        // 12 opens December as 11.
        voucherReportsInput.fromDatePicker = new DatePickerDialog(voucherReportsInput, new VoucherFromDateSetListener(this),
                VoucherReportsInput.currentYear, VoucherReportsInput.currentMonth - 1,
                VoucherReportsInput.currentDay);
        voucherReportsInput.fromDatePicker.show();
    }
}
