/*
 * Receives the from-date chosen in the voucher report picker, stores it in VoucherReportsInput's
 * static current day, month and year, and shows it in fromDateView as day/month/year.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class VoucherFromDateSetListener implements DatePickerDialog.OnDateSetListener {
    final VoucherFromDateClickListener dateClickListener;

    VoucherFromDateSetListener(VoucherFromDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear,
                          int selectedMonth, int selectedDay) {
        // Store the selected date
        VoucherReportsInput.currentDay = selectedDay;
        // DatePicker months run from 0 to 11, so 1 is added to store a calendar month (a January
        // pick of 0 is stored as 1); VoucherFromDateClickListener subtracts it again when it reopens
        // the picker.
        VoucherReportsInput.currentMonth = (selectedMonth + 1);
        VoucherReportsInput.currentYear = selectedYear;

        // Show the selected date in the from-date view
        VoucherReportsInput.fromDateView.setText(VoucherReportsInput.currentDay + "/" + VoucherReportsInput.currentMonth + "/" + VoucherReportsInput.currentYear + " ");

    }
}
