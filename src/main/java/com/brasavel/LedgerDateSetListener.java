/*
 * Receives the date chosen for the ledger report's start, stores it in the static from-date fields
 * of MemberDiscLedgerReportInput and shows it as day/month/year in the shared from-date view.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class LedgerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener owner;

    LedgerDateSetListener(DatePickerClickListener datePickerClickListener) {
        this.owner = datePickerClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        MemberDiscLedgerReportInput.fromDay = day;
        // DatePicker months are 0-based; storing them 1-based keeps the display and
        // DatePickerClickListener's minus one in step, e.g. 0 becomes 1 for January.
        MemberDiscLedgerReportInput.fromMonth = month + 1;
        MemberDiscLedgerReportInput.fromYear = year;
        TextView editText = MemberDiscLedgerReportInput.fromDateView;
        StringBuilder builder = new StringBuilder();
        builder.append(MemberDiscLedgerReportInput.fromDay);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.fromMonth);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.fromYear);
        // The text has no zero padding and ends with a space, e.g. day 5 with month index 2 shows
        // as 5/3/ then the year and a space.
        builder.append(" ");
        editText.setText(builder);
    }
}
