/*
 * On click, builds an e_2 from TopupList and the year, month and day of its calendar, then shows
 * it through TopupList's fragment manager under the fixed tag "Datepickerdialog".
 */
package com.brasavel;

import android.os.Build;
import android.view.View;

import com.borax12.materialdaterangepicker.date.e_2;

import java.util.Calendar;

class TopupDatePickerListener implements View.OnClickListener {
	private final TopupList topupList;

	TopupDatePickerListener(TopupList topupList) {
		this.topupList = topupList;
	}

	@Override
	public void onClick(View view) {

		e_2 dpd = e_2.b(topupList,
				topupList.calendar.get(Calendar.YEAR),
				topupList.calendar.get(Calendar.MONTH),
				topupList.calendar.get(Calendar.DAY_OF_MONTH)
				);
		dpd.a(true);

		// The transition-overlap setters exist only from Lollipop onward, so the version check
		// guards those calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			dpd.setAllowEnterTransitionOverlap(true);
			dpd.setAllowReturnTransitionOverlap(true);
		}

		dpd.show(topupList.getFragmentManager(), "Datepickerdialog");
	}
}
