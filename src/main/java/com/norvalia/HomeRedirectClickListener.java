/*
 * Dialog button handler that dismisses the dialog, opens the app's home page through an implicit
 * action built from the package name, and finishes the calling activity. If no activity handles
 * that action, it hides the progress indicator and shows an error dialog.
 */
package com.norvalia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class HomeRedirectClickListener implements DialogInterface.OnClickListener
{
	final BasePage page;
	final Context context;

	HomeRedirectClickListener(BasePage page, Context ctx) {
		this.page = page;
		this.context = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		 try
		 {
			 // The context must be an Activity, since it is cast to one to finish it. The action
			 // resolves only if some activity declares the package name plus ".HomePage".
			 final String myPackage = context.getPackageName();
			 Intent i = new Intent(myPackage + ".HomePage");
			 context.startActivity(i);
			 ((Activity) context).finish();
		} 
		 catch (ActivityNotFoundException e) 
		 {
			 e.printStackTrace();
			 BasePage.dismissProgress();
			 try 
			 {
				 BasePage.showErrorDialog(context,
						 context.getResources().getString(AppResources.error_occured), DrawableIds.error);
			 } 
			 catch (Exception e1) 
			 {
					e1.printStackTrace();
			 }
		 }
	}

}
