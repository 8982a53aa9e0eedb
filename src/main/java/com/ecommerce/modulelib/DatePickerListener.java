/*
 * Receives the date chosen in the picker and stores it in EcommReportInput's static day, month and
 * year. It then writes the date to the report screen's date field as day/month/year.
 */
package com.ecommerce.modulelib;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerOpener clickListener;

    DatePickerListener(DatePickerOpener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        EcommReportInput.curDay = dayOfMonth;
        // DatePicker months count from 0, so the first month arrives as 0 and is stored as 1.
        // DatePickerOpener subtracts 1 again.
        EcommReportInput.curMonth = monthOfYear + 1;
        EcommReportInput.curYear = year;
        // No zero padding is added and a trailing space is appended, so day 5 of month 3 shows as
        // "5/3/" followed by the year and a space.
        clickListener.reportInput.dateText.setText(new StringBuilder().append(EcommReportInput.curDay)
                .append("/").append(EcommReportInput.curMonth).append("/").append(EcommReportInput.curYear).append(" "));

    }
}
