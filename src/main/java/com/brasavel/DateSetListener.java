/*
 * Receives the date picked in the to-date picker. It stores the date in TransactionReportInput's
 * static initial day, month and year, and writes it into the to-date view.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final ToDateClickListener toDateListener;

    DateSetListener(ToDateClickListener tcl) {
        this.toDateListener = tcl;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TransactionReportInput.initialDay = dayOfMonth;
        // DatePicker months are zero-based, so one is added. Picking March (2) stores 3, and
        // ToDateClickListener subtracts one again when it reopens the picker.
        TransactionReportInput.initialMonth = monthOfYear + 1;
        TransactionReportInput.initialYear = year;

        // Produces day/month/year with no zero padding and a trailing space; day 5 of month 3
        // gives "5/3/", then the year and a space.
        TransactionReportInput.toDateView.setText(TransactionReportInput.initialDay + "/"
                + TransactionReportInput.initialMonth + "/" + TransactionReportInput.initialYear + " ");

    }
}
