/*
 * Opens a date picker for the ledger report's start date, preset from the static from-date fields;
 * LedgerDateSetListener handles the chosen date.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final MemberDiscLedgerReportInput activity;

    DatePickerClickListener(MemberDiscLedgerReportInput memberDiscLedgerReportInput) {
        this.activity = memberDiscLedgerReportInput;
    }

    @Override
    public void onClick(View view) {
        // fromMonth is stored 1-based while DatePickerDialog takes a 0-based month, hence the
        // minus one; e.g. a stored 3 opens on March.
        this.activity.fromDatePicker = new DatePickerDialog(activity, new LedgerDateSetListener(this), MemberDiscLedgerReportInput.fromYear, MemberDiscLedgerReportInput.fromMonth - 1, MemberDiscLedgerReportInput.fromDay);
        this.activity.fromDatePicker.show();
    }
}
