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
        // Every registration field is reset, and so are the static spinners on Registration, so
        // the form is ready for a new entry.
        owner.owner.activity.memberNameText.setText("");
        owner.owner.activity.firmNameText.setText("");
        owner.owner.activity.mobileText.setText("");
        owner.owner.activity.emailText.setText("");
        owner.owner.activity.addressText.setText("");
        owner.owner.activity.cityText.setText("");
        owner.owner.activity.pincodeText.setText("");
        owner.owner.activity.panText.setText("");
		Registration.memberTypeSpinner.setSelection(0);
		Registration.stateSpinner.setSelection(0);
		Registration.districtSpinner.setSelection(0);
        // Focus moves to the firm name field rather than the member name field.
        owner.owner.activity.firmNameText.requestFocus();
		// The scheme spinner's adapter is reattached only when schemes are enabled, which resets
		// its selection.
		if (owner.owner.activity.schemeEnabled)
			Registration.schemeSpinner.setAdapter(owner.owner.activity.schemeAdapter);

		dialog.dismiss();

	}

}
