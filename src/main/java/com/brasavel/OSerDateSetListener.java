/*
 * Handles the date chosen in the from-date picker opened by OSerFromDateClickListener. It writes
 * that date into OSerRptInput's static selected fields and into its from-date text.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OSerDateSetListener implements DatePickerDialog.OnDateSetListener {

	final OSerFromDateClickListener listener;
	
	OSerDateSetListener(OSerFromDateClickListener clickListener) {
		this.listener = clickListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		OSerRptInput.selectedDay = dayOfMonth;
		// DatePicker months are zero-based, so January arrives as 0 and is stored as 1.
		// OSerFromDateClickListener subtracts one again when it reopens the picker.
		OSerRptInput.selectedMonth = month + 1;
		OSerRptInput.selectedYear = year;

		// Only the from-date view changes, and its text ends with a trailing space.
		OSerRptInput.fromDateView.setText(new StringBuilder().append(OSerRptInput.selectedDay).append("/")
				.append(OSerRptInput.selectedMonth).append("/").append(OSerRptInput.selectedYear).append(" "));
	}

}
