/*
 * After a balance request returns, this ignores the raw result text and builds a balance message
 * from the shared response. It then hands the page to BasePage.sendBalanceUpdate.
 */
package com.norvalia;

import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class BalanceCallback implements ResultCallback{
	final BasePage page;
	BalanceCallback(BasePage page) {
		this.page = page;
		
	}
	@Override
	public void onResult(String result) {
		page.pendingLabel = "Your Current Balance is " + ApiResponse.getBalance();
		BasePage.sendBalanceUpdate(page);
	}

}
