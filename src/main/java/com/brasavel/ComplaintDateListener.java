/*
 * Receives the date chosen in a DatePickerDialog and writes it into ComplaintStatus's static day,
 * month and year fields and into ComplaintStatus.tv_date as day/month/year followed by a
 * space.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ComplaintDateListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerOpener opener;

    ComplaintDateListener(DatePickerOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

        ComplaintStatus.cal_Day = selectedDay;
        // DatePicker months count from 0, so one is added: month index 11 is stored as 12.
        ComplaintStatus.cal_Month = selectedMonth + 1;
        ComplaintStatus.cal_Year = selectedYear;

        ComplaintStatus.tv_date.setText(ComplaintStatus.cal_Day + "/" + ComplaintStatus.cal_Month + "/" + ComplaintStatus.cal_Year + " ");
    }
}
