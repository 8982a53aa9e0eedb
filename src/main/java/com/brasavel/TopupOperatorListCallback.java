/*
 * Receives a list of strings and uses it as the payment modes shown in TopupRequest's
 * paymentSpinner.
 */
package com.brasavel;

import java.util.ArrayList;

import com.norvalia.callback.NewsListCallback;
import com.brasavel.adapter.FilterableStringAdapter;

class TopupOperatorListCallback implements NewsListCallback {

	final TopupRequest activity;

	TopupOperatorListCallback(TopupRequest activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList<String> result) {
		// The list is kept on the activity and wrapped in an adapter held in the static
		// TopupRequest.paymentModeAdapter, which each new load replaces.
		activity.paymentModes = result;
		TopupRequest.paymentModeAdapter = new FilterableStringAdapter(
				activity,
				R.layout.listview_raw, R.id.desc, activity.paymentModes);
		activity.paymentSpinner
				.setAdapter(TopupRequest.paymentModeAdapter);
	}

}
