/*
 * Submit handler that passes the dialog's transaction number and currently selected remark to
 * submitComplaint.
 */
package com.norvalia;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final ComplaintDialog dialog;
	SubmitClickListener(ComplaintDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.submitComplaint(dialog.trnNo, dialog.selectedRemark);
	}
}
