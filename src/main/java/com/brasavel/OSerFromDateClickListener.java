/*
 * Opens a new from-date picker for OSerRptInput on every click, seeded from its static selected
 * date, and keeps it in fromDatePicker.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class OSerFromDateClickListener implements View.OnClickListener {

	final OSerRptInput activity;

	OSerFromDateClickListener(OSerRptInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The stored one-based month is reduced by one because DatePickerDialog expects a
		// zero-based month, so a stored 1 opens January.
		activity.fromDatePicker = new DatePickerDialog(activity, 
				new OSerDateSetListener(this),
				OSerRptInput.selectedYear, OSerRptInput.selectedMonth - 1,	OSerRptInput.selectedDay);

		activity.fromDatePicker.show();
	}
}
