/*
 * Receives the date chosen in MemberLedger's picker, stores its parts in MemberLedger's static
 * fields and shows it in MemberLedger.dateText.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MemberLedgerDateListener implements DatePickerDialog.OnDateSetListener {

    final MemberLedgerDateClick ledger;
    MemberLedgerDateListener (MemberLedgerDateClick ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        MemberLedger.fromDay = dayOfMonth;
        // DatePicker months count from zero, so index 2 is stored as 3. Day 5 therefore displays
        // as "5/3/" followed by the year and a trailing space.
        MemberLedger.fromMonth = monthOfYear + 1;
        MemberLedger.fromYear = year;

        MemberLedger.fromDateView.setText(MemberLedger.fromDay
                + "/" + MemberLedger.fromMonth + "/" + MemberLedger.fromYear+" ");


    }
}
