package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class ReportFormCallback implements ResultCallback {

	final RegistrationSubmitListener owner;

	ReportFormCallback(RegistrationSubmitListener owner) {
		this.owner = owner;
	}

    @Override
	public void onResult(String response_text) {

		 // The status is read from the shared ApiResponse state, not from response_text.
		 if (ApiResponse.getStatusCode().equals("0")) {

			final android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
					owner.activity);

			// Setting Dialog Title
			alertDialog.setTitle(R.string.app_name);

			// Setting Dialog Message
			alertDialog.setMessage(ApiResponse.getStatusMessage());

			// Setting OK Button
			alertDialog.setPositiveButton("OK", new ClearFormClickListener(this));

			// Showing Alert Message
			alertDialog.show();

		} else {

			 BasePage.showErrorDialog(owner.activity, ApiResponse.getStatusMessage(), R.drawable.error);

		}

	}

}
