/*
 * Stores a date chosen in the from-date picker in TransactionReportInput's static fields and shows
 * it as day/month/year in the from-date view.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TransactionDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FromDateClickListener datePickerHolder;

    TransactionDateSetListener(final FromDateClickListener datePickerHolder) {
        this.datePickerHolder = datePickerHolder;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        TransactionReportInput.selectedDay = dayOfMonth;
        // DatePicker months count from 0, so monthOfYear 2 with day 5 is stored as month 3 and
        // shown as "5/3/<year> ", trailing space included.
        TransactionReportInput.selectedMonth = monthOfYear + 1;
        TransactionReportInput.selectedYear = year;
        TransactionReportInput.fromDateView.setText(new StringBuilder().append(TransactionReportInput.selectedDay).append("/")
                .append(TransactionReportInput.selectedMonth).append("/").append(TransactionReportInput.selectedYear).append(" "));
    }
}
