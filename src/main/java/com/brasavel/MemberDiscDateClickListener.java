package com.brasavel;

import android.app.DatePickerDialog;
import android.view.View;

class MemberDiscDateClickListener implements	View.OnClickListener {

	final MemberDiscLedgerReportInput activity;

	MemberDiscDateClickListener(MemberDiscLedgerReportInput activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View v) {
		 // The picker takes a zero-based month, while selectedMonth is stored one-based, hence the minus
		 // 1.
		 activity.toDatePicker = new DatePickerDialog(activity, new MemberDateSetListener(this),
				 activity.selectedYear,  activity.selectedMonth - 1,
				 activity.selectedDay);
		 activity.toDatePicker.show();
	}

}
