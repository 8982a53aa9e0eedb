/*
 * Handles the voucher save reply. On status "0" it shows the server message with an OK button that
 * resets the form; otherwise it shows an error.
 */
package com.brasavel;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class VoucherSaveCallback implements ResultCallback {

	final VoucherSubmitClick owner;

    VoucherSaveCallback(VoucherSubmitClick voucherEntry) {
        this.owner = voucherEntry;
    }

	@Override
	public void onResult(String response_text) {

		 if (ApiResponse.getStatusCode().equals("0")) {

			 AlertDialog.Builder alertBuilder = new AlertDialog.Builder(owner.voucherEntry);

			 	// Setting Dialog Title
			 	alertBuilder.setTitle(R.string.app_name);

			 	// Setting Dialog Message
			 	alertBuilder.setMessage(ApiResponse.getStatusMessage());

			 	// Setting OK Button
			 	alertBuilder.setPositiveButton("OK", new VoucherResetClickListener(this));

			 	// Showing Alert Message
			 	alertBuilder.show();


			} else {

				BasePage.showErrorDialog(owner.voucherEntry, ApiResponse.getStatusMessage(), R.drawable.error);
			}
		         // Runs on both paths, after the dialog is shown, so the wallet choice returns to
		         // 1 whether or not the save worked.
		         BaseActivity.selectedWalletIndex =1;
	}

}
