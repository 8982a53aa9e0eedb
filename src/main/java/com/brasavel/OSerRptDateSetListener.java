/*
 * Handles a date chosen in the OSerRptInput date picker. It stores the day, month and year in
 * OSerRptInput's static fields and writes them into the static date view as day/month/year.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OSerRptDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OSerRptDateClickListener clickListener;

    OSerRptDateSetListener(OSerRptDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {


        OSerRptInput.currentDay = day;
        // DatePicker months are 0-based, so picking June (5) stores 6, matching how the fields are
        // read back when the picker reopens.
        OSerRptInput.currentMonth = month+1;
        OSerRptInput.currentYear = year;
        // set selected date into textview
        OSerRptInput.toDateView.setText(new StringBuilder().append(OSerRptInput.currentDay)
                .append("/").append(OSerRptInput.currentMonth).append("/").append(OSerRptInput.currentYear)
                .append(" "));


    }
}
