/*
 * Opens a date picker for the report's end date, preset from TransactionReportInput's static
 * initial day, month and year, which DateSetListener updates with each choice.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class ToDateClickListener implements View.OnClickListener {
    final TransactionReportInput reportScreen;

    ToDateClickListener(TransactionReportInput trl) {
        this.reportScreen = trl;
    }

    @Override
    public void onClick(View v) {
        // The stored month is 1-based, so one is subtracted for the picker's zero-based month.
        reportScreen.toDatePicker = new DatePickerDialog(reportScreen, new DateSetListener(this),
                TransactionReportInput.initialYear, TransactionReportInput.initialMonth - 1, TransactionReportInput.initialDay);
        reportScreen.toDatePicker.show();
    }
}
