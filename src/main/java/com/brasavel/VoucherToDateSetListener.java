/*
 * Stores the to-date chosen for the voucher report in VoucherReportsInput's static picker fields
 * and shows it in toDateView as day/month/year followed by a space.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class VoucherToDateSetListener implements DatePickerDialog.OnDateSetListener {

    final VoucherToDateClickListener dateClickListener;

    VoucherToDateSetListener(VoucherToDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear,
                          int selectedMonth, int selectedDay) {
        // Store the selected date
        VoucherReportsInput.selectedDay = selectedDay;
        // The picker reports months from 0 to 11; adding 1 stores the calendar month, so a pick of
        // 11 is saved as 12 for December.
        VoucherReportsInput.selectedMonth = (selectedMonth + 1);
        VoucherReportsInput.selectedYear = selectedYear;

        // Show the selected date in the to-date view
        VoucherReportsInput.toDateView.setText(VoucherReportsInput.selectedDay + "/" + VoucherReportsInput.selectedMonth + "/" + VoucherReportsInput.selectedYear + " ");

    }
}
