/*
 * Handles the result of a top-up request made from TopupRequest by showing the response message.
 * Afterwards it sets BaseActivity.selectedWalletIndex to 1, whatever the outcome.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class TopupErrorCallback implements ResultCallback {

	final TopupRequest toprequest;

	TopupErrorCallback(TopupRequest activity) {
		this.toprequest = activity;
	}

	@Override
	public void onResult(String result) {
		// A status of "0" builds a dialog from app_name, the response message and an "OK" button
		// handled by TopupFormResetListener. Any other status uses BasePage's error dialog
		// instead.
		if (ApiResponse.getResponseStatus().equals("0")) {
			final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
					toprequest);
			builder.setTitle(R.string.app_name);
			builder.setMessage(ApiResponse.getResponseMessage());
			builder.setPositiveButton("OK", new TopupFormResetListener(this));
			builder.show();

		} else {

			BasePage.showErrorDialog(toprequest,ApiResponse.getResponseMessage(), R.drawable.error);

		}

		// This line runs after both branches.
		BaseActivity.selectedWalletIndex = 1;
	}
}
