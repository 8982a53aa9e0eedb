/*
 * Dialog button handler that empties the registration form, resets its spinners and focus, then
 * closes the dialog.
 */
package com.brasavel;

import android.content.DialogInterface;

//Define a one listener that responds to a dialog button click
class ClearFormClickListener implements
		android.content.DialogInterface.OnClickListener {

	final ReportFormCallback owner;

	ClearFormClickListener(ReportFormCallback owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        // owner.owner.registration is the Registration activity, reached through
        // ReportFormCallback and its RegistrationClickListener.
        owner.owner.registration.firstNameEdit.setText("");
        owner.owner.registration.firmNameEdit.setText("");
        owner.owner.registration.mobileEdit.setText("");
        owner.owner.registration.emailEdit.setText("");
        owner.owner.registration.addressEdit.setText("");
        owner.owner.registration.cityEdit.setText("");
        owner.owner.registration.pincodeEdit.setText("");
        owner.owner.registration.lastNameEdit.setText("");
		// These spinners are static fields of Registration, shared across instances. Index 0 is
		// each spinner's first entry.
		Registration.discountSpinner.setSelection(0);
		Registration.stateSpinner.setSelection(0);
		Registration.groupSpinner.setSelection(0);
        owner.owner.registration.firmNameEdit.requestFocus();
		// The scheme spinner gets its adapter set again only when schemes are enabled; otherwise
		// it is left as it is.
		if (owner.owner.registration.schemeEnabled)
			Registration.schemeSpinner.setAdapter(owner.owner.registration.schemeAdapter);

		dialog.dismiss();

	}

}
