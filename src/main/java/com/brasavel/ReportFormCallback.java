/*
 * Handles the registration reply. On status "0" it shows the server message with an OK button that
 * clears the form, and starts a member-list reload; otherwise it shows the message as an error.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;
import com.norvalia.soap.MListTask;
import com.crashlytics.android.Crashlytics;

class ReportFormCallback implements ResultCallback {

	final RegistrationClickListener owner;

	ReportFormCallback(RegistrationClickListener owner) {
		this.owner = owner;
	}

    @Override
	public void onResult(String response_text) {

		 // Success is read from ApiResponse, not from response_text, which this method does not
		 // use.
		 if (ApiResponse.getStatusCode().equals("0")) {

			final android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
					owner.registration);

			// Setting Dialog Title
			alertDialog.setTitle(R.string.app_name);

			// Setting Dialog Message
			alertDialog.setMessage(ApiResponse.getStatusMessage());

			// Setting OK Button
			alertDialog.setPositiveButton("OK", new ClearFormClickListener(this));

			// Showing Alert Message
			alertDialog.show();

			// The member list is reloaded only once the reply has reported the registration done.
			try {
				// The dialog is already showing when the reload starts. If starting it fails, the
				// error is printed and logged without touching the dialog. EmptyListCallback
				// ignores the loaded list.
				new MListTask(owner.registration, new EmptyListCallback(owner), "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL").start("GetMemberList");
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}

		} else {

			 BasePage.showErrorDialog(owner.registration, ApiResponse.getStatusMessage(), R.drawable.error);

		}

	}

}
