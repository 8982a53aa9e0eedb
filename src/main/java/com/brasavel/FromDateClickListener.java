package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens a date picker seeded with the stored "from" date.
 */
class FromDateClickListener implements View.OnClickListener {
    final TransactionReportInput reportScreen;

    FromDateClickListener(TransactionReportInput trl) {
        this.reportScreen = trl;
    }

    @Override
    public void onClick(View v) {
        // Stored months are 1-based while DatePickerDialog expects 0-based, so 3 (March) is passed
        // as 2.
        reportScreen.fromDatePicker = new DatePickerDialog(reportScreen, new TransactionDateSetListener(this),
                TransactionReportInput.selectedYear, TransactionReportInput.selectedMonth - 1, TransactionReportInput.selectedDay);
        reportScreen.fromDatePicker.show();
    }
}
