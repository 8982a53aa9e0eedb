/*
 * Click handler that dismisses the dialog of the LastRechargeDialog fragment it was built with.
 */
package com.norvalia;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final LastRechargeDialog dialog;
	CloseDialogClickListener(LastRechargeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.getDialog().dismiss();
	}
}
