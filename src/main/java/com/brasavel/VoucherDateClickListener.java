/*
 * Opens a date picker for the voucher date, starting at the selected date, and reports the choice
 * to VoucherDateSetListener.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class VoucherDateClickListener implements	View.OnClickListener {

	final VoucherEntry activity;

   VoucherDateClickListener(VoucherEntry activity) {
		this.activity = activity;
	}

   @Override
	public void onClick(View v) {
	   // selectedMonth is one-based, while DatePickerDialog expects zero-based months.
	   activity.datePickerDialog = new DatePickerDialog(activity, new	VoucherDateSetListener(this),
				activity.selectedYear, activity.selectedMonth - 1,
				activity.selectedDay);
		// The dialog is stored on the activity before it is shown.
		activity.datePickerDialog.show();
	}

}
