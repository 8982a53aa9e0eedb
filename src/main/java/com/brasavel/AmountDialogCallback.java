/*
 * Handles the server reply to a discount redeem started from RedeemDiscountDialog, either closing
 * the dialog and refreshing the host or showing the error.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.callback.RefreshCallback;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class AmountDialogCallback implements ResultCallback {

	final RedeemDiscountDialog fragment;

	AmountDialogCallback(RedeemDiscountDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		if (ApiResponse.getResponseStatus().equals("0")) {
			// On status "0" the dialog closes and the hosting activity refreshes. The cast
			// requires that activity to implement RefreshCallback, otherwise a ClassCastException
			// is thrown.
			fragment.getDialog().dismiss();
			((RefreshCallback) fragment.getActivity()).refresh();

		} else {
			// On failure the dialog stays open, so the amount can be changed and resubmitted.
			BasePage.showErrorDialog(fragment.getActivity(),ApiResponse.getResponseMessage(), R.drawable.error);

		}
	}
}
