/*
 * After a token check returns, marks the session's token as valid only when the shared status code
 * equals "0", ignoring case. Then, if redirect was requested at construction, it has the page show
 * its refresh dialog whatever the result.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class SessionCallback implements ResultCallback {

	final BasePage page;
	final SessionManage session;
	final boolean shouldRedirect;
	final Context context;

	SessionCallback(BasePage page, SessionManage session, boolean redirect, Context ctx) {
		this.page = page;
		this.session = session;
		this.shouldRedirect = redirect;
		this.context = ctx;
	}

	@Override
	public void onResult(String result) {
		session.setTokenStatus(ApiResponse.getStatusCode().equalsIgnoreCase("0"));
		if (shouldRedirect) {
			page.showRefreshDialog(context);
		}
	}

}
