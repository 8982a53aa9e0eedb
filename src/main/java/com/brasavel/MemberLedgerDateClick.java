/*
 * Opens a date picker for the ledger's from-date, starting at the static MemberLedger from-date
 * fields; MemberLedgerDateListener receives the picked date.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class MemberLedgerDateClick implements View.OnClickListener {

    final MemberLedger memberLedger;

    MemberLedgerDateClick(MemberLedger memberLedger) {
        this.memberLedger = memberLedger;
    }

    @Override
    public void onClick(View view) {
        // fromMonth is stored 1-based, while DatePickerDialog months are 0-based. A stored 3, for
        // example, opens the picker at month index 2.
        this.memberLedger.fromDatePicker = new DatePickerDialog(this.memberLedger, new MemberLedgerDateListener(this), MemberLedger.fromYear, MemberLedger.fromMonth - 1, MemberLedger.fromDay);
        this.memberLedger.fromDatePicker.show();
    }
}
