/*
 * Opens a date picker for the voucher report's to-date, seeded from VoucherReportsInput's selected
 * date and stored in toDatePicker. The stored month is 1-based, so 1 is subtracted for the picker.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class VoucherToDateClickListener implements View.OnClickListener {
    final VoucherReportsInput reportInput;

    VoucherToDateClickListener(VoucherReportsInput voucherReportsInput) {
        this.reportInput = voucherReportsInput;
    }

    public void onClick(View v) {
        this.reportInput.toDatePicker = new DatePickerDialog(this.reportInput, new VoucherToDateSetListener(this), VoucherReportsInput.selectedYear, VoucherReportsInput.selectedMonth - 1, VoucherReportsInput.selectedDay);
        this.reportInput.toDatePicker.show();
    }
}
