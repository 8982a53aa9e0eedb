/*
 * Opens MyLedger's from-date picker at the stored current date, turning the stored 1-based month
 * into the picker's 0-based one; MyLedgerDateSetListener handles the pick.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class MyLedgerDateClickListener implements View.OnClickListener {
    final MyLedger ledger;

    MyLedgerDateClickListener(MyLedger myLedger) {
        this.ledger = myLedger;
    }

    public void onClick(View v) {
        this.ledger.fromDatePicker = new DatePickerDialog(this.ledger, new MyLedgerDateSetListener(this), MyLedger.currentYear, MyLedger.currentMonth - 1, MyLedger.currentDay);
        this.ledger.fromDatePicker.show();
    }
}
