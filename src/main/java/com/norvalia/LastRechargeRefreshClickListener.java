/*
 * Click handler that asks its LastRechargeDialog to fetch the latest recharges again.
 */
package com.norvalia;

import android.view.View;

class LastRechargeRefreshClickListener implements View.OnClickListener {
	final LastRechargeDialog dialog;
	LastRechargeRefreshClickListener(LastRechargeDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.fetchLastRecharge();
	}

}
