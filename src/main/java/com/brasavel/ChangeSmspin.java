/*
 * Screen for changing the SMS PIN. Its only wired control is the submit button, whose
 * ChangeSmsPinClickListener receives this activity. Unlike the mobile-number and password screens,
 * it never toggles any PIN field. Back leads to settingList, and the menu follows the user's
 * level.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.brasavel.crash.CrashHandler;

public class ChangeSmspin extends BaseActivity {

	Button submitButton;

	@Override
	public void onBackPressed() {

		// If drawerLayout is present and isDrawerOpen(Gravity.START) is true, only closeDrawer(Gravity.START) runs.
		// Otherwise the screen finishes and settingList is started with FLAG_ACTIVITY_CLEAR_TOP.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}else{
			finish();
			Intent intent = new Intent(ChangeSmspin.this, settingList.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changesmspin);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.statusBarColor));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + this.getResources().getString(R.string.txt_changesmspin) + "</font>"));
		// The CrashHandler check runs after the layout and action bar are set up. An exception in
		// those earlier steps reaches this handler only if another screen already installed one.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ChangeSmspin.this));
		}
		submitButton = (Button)findViewById(R.id.btn_smspin);

		// The listener gets this activity, so it can reach the activity's members.
		submitButton.setOnClickListener(new ChangeSmsPinClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		// Unlike the other settings screens, menu inflation is not wrapped in a
		// NumberFormatException catch. Levels below retailerLevel get menu_signout, others
		// menu_rt.
		if (AppConstants.userLevel < AppConstants.retailerLevel)
		{
			inflater.inflate(R.menu.menu_signout, menu);
		} else {
			inflater.inflate(R.menu.menu_rt, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only recharge status and sign-out act. Every item returns true.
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
		// Closes any BasePage progress indicator when the screen pauses.
		super.onPause();
		BasePage.dismissProgress();
	}
}
