/*
 * On click, builds a DatePickerDialog from TopupList and the year, month and day of its calendar, then shows
 * it through TopupList's fragment manager under the fixed tag "Datepickerdialog".
 */
package com.brasavel;

import android.os.Build;
import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;

class TopupDatePickerListener implements View.OnClickListener {
	private final TopupList topupList;

	TopupDatePickerListener(TopupList topupList) {
		this.topupList = topupList;
	}

	@Override
	public void onClick(View view) {

		DatePickerDialog dpd = DatePickerDialog.newInstance(topupList,
				topupList.calendar.get(Calendar.YEAR),
				topupList.calendar.get(Calendar.MONTH),
				topupList.calendar.get(Calendar.DAY_OF_MONTH)
				);
		dpd.setAutoHighlight(true);

		// The transition-overlap setters exist only from Lollipop onward, so the version check
		// guards those calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			dpd.setAllowEnterTransitionOverlap(true);
			dpd.setAllowReturnTransitionOverlap(true);
		}

		dpd.show(topupList.getFragmentManager(), "Datepickerdialog");
	}
}
