/*
 * Receives the date chosen for the ledger report's to-date, which MemberDiscDateClickListener
 * opens. It stores the date in the static selected-date fields of MemberDiscLedgerReportInput and
 * writes it as day/month/year into the shared to-date view.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class MemberDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MemberDiscDateClickListener owner;

    MemberDateSetListener(MemberDiscDateClickListener memberDiscDateClickListener) {
        this.owner = memberDiscDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        MemberDiscLedgerReportInput.selectedDay = day;
        // DatePicker months are 0-based, so they are stored 1-based, e.g. 11 becomes 12 for
        // December.
        MemberDiscLedgerReportInput.selectedMonth = month + 1;
        MemberDiscLedgerReportInput.selectedYear = year;
        TextView editText = MemberDiscLedgerReportInput.toDateView;
        StringBuilder builder = new StringBuilder();
        builder.append(MemberDiscLedgerReportInput.selectedDay);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.selectedMonth);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.selectedYear);
        // The text has no zero padding and ends with a space, e.g. day 7 with month index 0 shows
        // as 7/1/ then the year and a space.
        builder.append(" ");
        editText.setText(builder);
    }
}
