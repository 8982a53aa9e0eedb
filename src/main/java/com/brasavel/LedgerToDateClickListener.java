/*
 * Opens the to-date DatePickerDialog for MyLedger, seeded from MyLedger's static picker fields,
 * with LedgerToDateSetListener handling the chosen date.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class LedgerToDateClickListener implements View.OnClickListener {
    final MyLedger ledger;

    LedgerToDateClickListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View v) {
        // pickerMonth is 1-based, so one is subtracted for the dialog: a stored 3 opens on month
        // index 2.
        ledger.toDatePicker = new DatePickerDialog(ledger, new LedgerToDateSetListener(this), MyLedger.pickerYear, MyLedger.pickerMonth - 1, MyLedger.pickerDay);
        ledger.toDatePicker.show();
    }
}
