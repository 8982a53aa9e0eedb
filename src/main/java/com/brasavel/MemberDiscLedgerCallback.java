/*
 * Ledger callback that opens the report screen when the stored status code is "0" and otherwise
 * shows the stored status message.
 */
package com.brasavel;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callback.LedgerCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.LedgerItem;

import java.util.ArrayList;

class MemberDiscLedgerCallback implements LedgerCallback {

	final MemberDiscLedgerReportInput activity;

	MemberDiscLedgerCallback(MemberDiscLedgerReportInput activity) {
		this.activity = activity;
	}

    @Override
	public void onResult(ArrayList<LedgerItem> LedgerInfo) {

		// The list argument is not read here; success is judged only from ApiResponse's global
		// status.
		if (ApiResponse.getStatusCode().equals("0")) {

			Intent ShowReport = new Intent(activity,
                    MemberDiscLedgerReport.class);
			activity.overridePendingTransition(
					R.anim.pull_in_right,
					R.anim.push_out_left);
            activity.startActivity(ShowReport);
            // finish removes the input screen from the back stack.
            activity.finish();

		} else {

			BasePage.showErrorDialog(activity,
                    ApiResponse.getStatusMessage(), R.drawable.error);
		}

	}

}
