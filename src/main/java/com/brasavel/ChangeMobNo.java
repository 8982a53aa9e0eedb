/*
 * Lets the user change the account's mobile number. onCreate builds the form, shows or hides the
 * SMS PIN input according to ApiResponse.isSmsPinEnabled(), and passes this activity to a
 * ChangeMobNoClickListener on the submit button. Back navigation leads to settingList, the options
 * menu depends on the user's level, and onPause dismisses BasePage's shared progress indicator.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class ChangeMobNo extends BaseActivity {

	EditText smsPinField;
	EditText oldMobileField;
	EditText newMobileField;
	TextInputLayout smsPinLayout;

	DatabaseHelper helperLib;

	Button submitButton;

	@Override
	public void onBackPressed() {
		// When drawerLayout exists and isDrawerOpen(Gravity.START) returns true, back only calls
		// closeDrawer(Gravity.START) and stays on this screen. Otherwise the screen finishes and settingList
		// starts with FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing settingList in the task
		// and removes the activities above it.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}else{
			Intent intent = new Intent(ChangeMobNo.this, settingList.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changemobno);
		// A CrashHandler tagged "ChangeMobileNo" is installed only when the process-wide default
		// handler is not already a CrashHandler, so an existing handler is kept.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ChangeMobNo.this,"ChangeMobileNo"));
		}
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.statusBarColor));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + this.getResources().getString(R.string.changemobileno) + "</font>"));
		submitButton = (Button)findViewById(R.id.btn_changemobno);
		smsPinField = (EditText)findViewById(R.id.smspin);
		oldMobileField = (EditText)findViewById(R.id.oldmobno);
		newMobileField = (EditText)findViewById(R.id.newmobno);
		smsPinLayout = (TextInputLayout)findViewById(R.id.changemob_smspin);
		helperLib = new DatabaseHelper(this);

		// The TextInputLayout and its EditText are toggled together. GONE removes them from the
		// layout instead of leaving an empty gap.
		if (ApiResponse.isSmsPinEnabled())
		{
			smsPinLayout.setVisibility(View.VISIBLE);
			smsPinField.setVisibility(View.VISIBLE);

		}
		else
		{
			smsPinLayout.setVisibility(View.GONE);
			smsPinField.setVisibility(View.GONE);
		}

		// The listener receives the activity itself, so it can reach the package-visible fields
		// set above.
		submitButton.setOnClickListener(new ChangeMobNoClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			MenuInflater inflater = getMenuInflater();

			// Users below AppConstants.retailerLevel get the sign-out menu. Users at retailer
			// level or above get menu_rt.
			if (AppConstants.userLevel < AppConstants.retailerLevel)
			{
				inflater.inflate(R.menu.menu_signout, menu);
			} else {
				inflater.inflate(R.menu.menu_rt, menu);
			}
		} catch (NumberFormatException ex) {
			Toast.makeText(ChangeMobNo.this, this.getResources().getString(R.string.numberformaterror), Toast.LENGTH_LONG).show();
			Crashlytics.logException(ex);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Items other than recharge status and sign-out fall through to default. True is returned
		// for every item, so each one counts as handled.
		switch (item.getItemId()) {

			case R.id.action_recharge_status:
				fetchLastRecharge(this);
				break;

			case R.id.action_signout:
				logout(this);
				break;

			default:
				break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		// Runs on every pause, so a progress indicator left by this screen does not stay on after
		// the user leaves.
		super.onPause();
		BasePage.dismissProgress();
	}
}
