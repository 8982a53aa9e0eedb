/*
 * Opens a date picker for the member ledger when clicked, starting at MemberLedger's static picker
 * date, and hands the chosen date to MemberLedgerDateSetListener.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class MemberLedgerDateClickListener implements View.OnClickListener {

    final MemberLedger ledger;

    MemberLedgerDateClickListener(MemberLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View view) {
        // selectedMonth holds a calendar month from 1 to 12, but DatePickerDialog expects 0 to 11,
        // so a stored 3 (March) is passed as 2.
        ledger.toDatePicker = new DatePickerDialog(ledger, new MemberLedgerDateSetListener(this),
                MemberLedger.selectedYear, MemberLedger.selectedMonth - 1, MemberLedger.selectedDay);
        ledger.toDatePicker.show();
    }
}
