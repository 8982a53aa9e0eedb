/*
 * Opens a date picker on the report input screen, seeded from EcommReportInput's stored day, month
 * and year, and hands the chosen date to DatePickerListener.
 */
package com.ecommerce.modulelib;

import android.app.DatePickerDialog;
import android.view.View;

class DatePickerOpener implements View.OnClickListener {

    final EcommReportInput reportInput;

    DatePickerOpener(EcommReportInput reportInput){
        this.reportInput = reportInput;
    }

    @Override
    public void onClick(View v) {
        // curMonth is stored 1-based, so 1 is subtracted for the 0-based picker.
        reportInput.datePickerDialog = new DatePickerDialog(reportInput, new DatePickerListener(this),
                EcommReportInput.curYear, EcommReportInput.curMonth - 1, EcommReportInput.curDay);

        reportInput.datePickerDialog.show();
    }
}
