/*
 * Dismiss listener for the upload dialog. It holds a PanCardClickListener but takes no action when
 * the dialog is dismissed.
 */
package com.brasavel;

import com.norvalia.imagepicker.ImagePickerDialog;

class UploadDialogDismissListener implements ImagePickerDialog.OnCancelListener {

	final PanCardClickListener owner;

	UploadDialogDismissListener(PanCardClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
	}

}
