/*
 * Receives the date picked in MyLedger's from-date dialog and stores it in MyLedger's static day,
 * month and year before showing it. The picker month is 0-based, so day 5 with picker month 2 is
 * shown as "5/3/", then the year and a trailing space.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MyLedgerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyLedgerDateClickListener clickListener;

    MyLedgerDateSetListener(MyLedgerDateClickListener myLedgerDateClickListener) {
        this.clickListener = myLedgerDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        MyLedger.currentDay = day;
        MyLedger.currentMonth = month + 1;
        MyLedger.currentYear = year;
        MyLedger.fromDateView.setText(new StringBuilder().append(MyLedger.currentDay).append("/").append(MyLedger.currentMonth).append("/").append(MyLedger.currentYear).append(" "));
    }
}
