/*
 * Stores the date chosen for a voucher in VoucherEntry's static selected-date fields and shows it
 * as day/month/year in the shared voucher date view.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class VoucherDateSetListener implements DatePickerDialog.OnDateSetListener {
    final VoucherDateClickListener owner;

    VoucherDateSetListener(VoucherDateClickListener voucherDateClickListener) {
        this.owner = voucherDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        VoucherEntry.selectedDay = day;
        // DatePicker months are 0-based, so they are stored 1-based, e.g. index 0 becomes 1 for
        // January.
        VoucherEntry.selectedMonth = month + 1;
        VoucherEntry.selectedYear = year;
        TextView editText = VoucherEntry.voucherDateView;
        StringBuilder builder = new StringBuilder();
        builder.append(VoucherEntry.selectedDay);
        builder.append("/");
        builder.append(VoucherEntry.selectedMonth);
        builder.append("/");
        builder.append(VoucherEntry.selectedYear);
        // The text has no zero padding and ends with a space, e.g. day 9 with month index 3 shows
        // as 9/4/ then the year and a space.
        builder.append(" ");
        editText.setText(builder);
    }
}
