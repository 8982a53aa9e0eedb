/*
 * Validates the amount typed into RedeemDiscountDialog and passes it to redeemDiscount only when
 * it is positive and within the redeem limit. Otherwise it shows an error on inputLayout and moves
 * focus back to the field.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.model.ApiResponse;

class AmountSubmitListener implements View.OnClickListener {

	final RedeemDiscountDialog fragment;

	AmountSubmitListener(RedeemDiscountDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		double redeemAmount;
		try {
			redeemAmount = Double.parseDouble(fragment.remarksField.getText()
					.toString());
		} catch (NumberFormatException e) {
			// an empty or invalid entry counts as no amount
			redeemAmount = 0;
		}
		// The limit arrives from ApiResponse.getRedeemLimit as a string and is parsed again on
		// each click.
		double maxAmount = Double.parseDouble(ApiResponse.getRedeemLimit());

		// Zero, negative, empty or unparsable input gets the plsenteramnt error. An entry of 150
		// with a limit of "100" fails the next test and shows "Amount not more than 100.0", since
		// a double prints with its decimal. An amount equal to the limit is accepted.
		if (redeemAmount <= 0) {
			fragment.inputLayout.setErrorEnabled(true);
			fragment.inputLayout.setError(fragment.getResources().getString(
					R.string.plsenteramnt));
			fragment.remarksField.requestFocus();
		} else if (redeemAmount > maxAmount) {
			fragment.inputLayout.setErrorEnabled(true);
			fragment.inputLayout
					.setError("Amount not more than " + maxAmount);
			fragment.remarksField.requestFocus();
		} else {
			fragment.redeemDiscount(redeemAmount);
		}
	}

}
