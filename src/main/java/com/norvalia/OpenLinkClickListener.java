/*
 * Dialog button handler that dismisses the dialog and opens the URL from the shared API response
 * with a VIEW intent. The page opened therefore depends on the last response that was parsed.
 */
package com.norvalia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvalia.model.ApiResponse;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
	final BasePage page;
	final Context context;
	OpenLinkClickListener(BasePage page, Context ctx) {
		this.page = page;
		this.context = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
			dialog.dismiss();
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ApiResponse.getUrl())));
	}

}
