/*
 * Stores the picked to-date in the static MemberLedger fields and shows it in toDateView.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MemberLedgerDateSetListener implements DatePickerDialog.OnDateSetListener {


    final MemberLedgerDateClickListener clickListener;

    MemberLedgerDateSetListener(MemberLedgerDateClickListener memberLedgerDateClickListener)
    {
        this.clickListener = memberLedgerDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        MemberLedger.selectedDay = dayOfMonth;
        // The picker gives 0-based months, so 1 is added to keep selectedMonth 1-based; picker month 0
        // is stored as 1.
        MemberLedger.selectedMonth = month + 1;
        MemberLedger.selectedYear = year;

        // Written as day/month/year with no zero padding and a trailing space. For example, day 5
        // and month 3 show as "5/3/" followed by the year and a space.
        MemberLedger.toDateView.setText(new StringBuilder().append(MemberLedger.selectedDay).append("/").append(MemberLedger.selectedMonth)
                .append("/").append(MemberLedger.selectedYear).append(" "));
    }
}
