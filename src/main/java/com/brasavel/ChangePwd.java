/*
 * Lets the user change the login password. The old and new password fields each get their own
 * TextWatcher, the SMS PIN input is shown only when ApiResponse.isSmsPinEnabled() is true, and
 * ChangePasswordClickListener, which receives this activity, handles submission. Back leads to
 * settingList and the menu depends on the user's level.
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
import com.norvalia.model.ApiResponse;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class ChangePwd extends BaseActivity {

	EditText smsPinField;
	EditText oldPwdField;
	EditText newPwdField;
	TextInputLayout smsPinLayout;

	Button submitButton;
	String oldPassword;
	String newPassword;

	/**
	 * Holds three characters: the single quote, the double quote and the space.
	 */
	char[] invalidChars = { '\'', '"', ' ' };

	@Override
	public void onBackPressed() {
		// When drawerLayout exists and isDrawerOpen(Gravity.START) is true, only closeDrawer(Gravity.START) is called.
		// Otherwise this screen finishes and settingList is brought forward with
		// FLAG_ACTIVITY_CLEAR_TOP.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}else{
			finish();
			Intent intent = new Intent(ChangePwd.this, settingList.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			// Unlike ChangeMobNo, this CrashHandler is created without a screen tag. It is
			// installed only if the current default handler is not already a CrashHandler.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ChangePwd.this));
		}
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.statusBarColor));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + this.getResources().getString(R.string.txt_changepwd) + "</font>"));
		oldPwdField = (EditText)findViewById(R.id.oldpwd);
		newPwdField = (EditText)findViewById(R.id.newpwd);
		submitButton = (Button)findViewById(R.id.btn_pwd);
		smsPinField = (EditText)findViewById(R.id.smspin);
		smsPinLayout = (TextInputLayout)findViewById(R.id.changepwd_smspin);

		// The PIN layout and field are shown or hidden together, and GONE frees their space in the
		// form.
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

		// The old and new password fields get different watcher classes, so the check applied
		// while typing can differ between the two.
		oldPwdField.addTextChangedListener(new PwdQuoteWatcher(this));
		newPwdField.addTextChangedListener(new PwdInvalidCharWatcher(this));
		submitButton.setOnClickListener(new ChangePasswordClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			MenuInflater inflater = getMenuInflater();

			// Levels below retailerLevel see menu_signout. All others see menu_rt.
			if (AppConstants.userLevel < AppConstants.retailerLevel)
			{
				inflater.inflate(R.menu.menu_signout, menu);
			} else {
				inflater.inflate(R.menu.menu_rt, menu);
			}
		} catch (NumberFormatException ex) {
			Toast.makeText(ChangePwd.this, this.getResources().getString(R.string.numberformaterror), Toast.LENGTH_LONG).show();
			Crashlytics.logException(ex);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any other item id is ignored, but it is still reported as handled.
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
		// Dismisses the shared BasePage progress indicator whenever this screen pauses.
		super.onPause();
		BasePage.dismissProgress();
	}
}
