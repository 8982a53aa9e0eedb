/*
 * Opens a date picker for OSerRptInput starting at the last picked date. OSerRptDateSetListener
 * stores the new choice.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class OSerRptDateClickListener implements View.OnClickListener {
    final OSerRptInput input;

    OSerRptDateClickListener(OSerRptInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {


        // The stored month is 1-based, so 1 is subtracted for DatePickerDialog, e.g. stored 6
        // opens on June.
        input.toDatePicker = new DatePickerDialog(input,
                new OSerRptDateSetListener(this), OSerRptInput.currentYear, OSerRptInput.currentMonth - 1, OSerRptInput.currentDay);
        input.toDatePicker.show();

    }
}
