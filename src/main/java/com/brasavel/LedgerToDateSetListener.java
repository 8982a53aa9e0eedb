/*
 * Copies a date picked in the dialog into MyLedger's static picker fields and its to-date view.
 * The month arrives zero-based and is stored plus one, so day 5, month 2, year 2020 is shown as
 * "5/3/2020 " with a trailing space.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class LedgerToDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LedgerToDateClickListener toDateClickListener;

    LedgerToDateSetListener(LedgerToDateClickListener toDateClickListener) {
        this.toDateClickListener = toDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        MyLedger.pickerDay = day;
        MyLedger.pickerMonth = month + 1;
        MyLedger.pickerYear = year;
        MyLedger.toDateView.setText(new StringBuilder().append(MyLedger.pickerDay).append("/").append(MyLedger.pickerMonth).append("/").append(MyLedger.pickerYear).append(" "));
    }
}
