package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Stores the chosen end date for the member ledger report and shows it as d/m/yyyy.
 */
class MemberDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MemberDiscDateClickListener owner;

    MemberDateSetListener(MemberDiscDateClickListener memberDiscDateClickListener) {
        this.owner = memberDiscDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        MemberDiscLedgerReportInput.toDay = day;
        // The picker's month starts at 0, so it is stored from 1; e.g. 11 is stored as 12 for
        // December.
        MemberDiscLedgerReportInput.toMonth = month + 1;
        MemberDiscLedgerReportInput.toYear = year;
        EditText editText = MemberDiscLedgerReportInput.toDateInput;
        StringBuilder builder = new StringBuilder();
        builder.append(MemberDiscLedgerReportInput.toDay);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.toMonth);
        builder.append("/");
        builder.append(MemberDiscLedgerReportInput.toYear);
        // The text ends with a space, so anything parsing it must trim it.
        builder.append(" ");
        editText.setText(builder);
    }
}
