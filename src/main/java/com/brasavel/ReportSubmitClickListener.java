/*
 * Submit handler for the member discount ledger form: it checks that both dates are filled in and
 * form a valid range, then starts the ledger fetch.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;

class ReportSubmitClickListener implements View.OnClickListener {

	final MemberDiscLedgerReportInput activity;

	ReportSubmitClickListener(MemberDiscLedgerReportInput activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View v) {

		// If either the from or the to field is empty, the method stops here with the
		// please-enter-date error.
		if ( activity.fromDateView.getText().toString().length() == 0
				||  activity.toDateView.getText().toString().length() == 0) {

			BasePage.showErrorDialog(activity, activity.getResources()
							.getString(R.string.plsenterdate), R.drawable.error);

		} else {
            // The texts are copied onto the activity before validation, so they are set even when
            // the range check fails.
            activity.fromDateText =  activity.fromDateView.getText().toString();
            activity.toDateText =  activity.toDateView.getText().toString();
			// The to-date comes from selectedMonth, selectedYear and selectedDay, the same fields
			// the to-date picker is built from. Each date is passed as month, year, day, in that
			// order.
			boolean validateBothDate = activity.validateDateRange(activity,
                    activity.fromMonth,
                    activity.fromYear,
                    activity.fromDay,
                    activity.selectedMonth,
                    activity.selectedYear,
                    activity.selectedDay,
					"validatebothFromToDate");
			if (validateBothDate) {
				try {
                    // Exceptions from fetchLedger are only printed, so the user sees nothing when
                    // it fails.
                    activity.fetchLedger(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}

}
