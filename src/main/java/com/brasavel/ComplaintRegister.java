/*
 * Complaint form with a spinner of complaint types from R.array.complaintType, a details field and
 * an optional SMS PIN field. The views are passed directly to ComplaintSubmitListener, while
 * typeCodes and typeNames stay on the activity for lookups. Back leads to HomePage, and the menu
 * depends on the user's level.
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
import android.widget.Spinner;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.brasavel.adapter.FilterableStringAdapter;
import com.brasavel.crash.CrashHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplaintRegister extends BaseActivity {

	String complaintText;
	String pinText;
	FilterableStringAdapter complaintAdapter;
	TextInputLayout smsPinLayout;
	/**
	 * Maps each complaint type's text to its array position as a string. For example, the third
	 * entry maps to "2". If two entries have the same text, the later index overwrites the earlier
	 * one.
	 */
	HashMap<String, String> typeCodes = new HashMap<String, String>();
	/**
	 * Filled in resource-array order, so spinner position i holds the name whose code is
	 * String.valueOf(i).
	 */
	ArrayList<String> typeNames = new ArrayList<String>();
	String selectedType = null;

	@Override
	public void onBackPressed() {

		// When drawerLayout exists and isDrawerOpen(Gravity.START) is true, only closeDrawer(Gravity.START) runs.
		// Otherwise the screen finishes and HomePage starts with FLAG_ACTIVITY_CLEAR_TOP.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
		{
			drawerLayout.closeDrawer(Gravity.START);
		}
		else
		{
			finish();
		   	Intent intent = new Intent(ComplaintRegister.this, HomePage.class);
		   	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaintregister);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.statusBarColor));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + this.getResources().getString(R.string.txt_complaint) + "</font>"));
		// Installed only after layout and action bar setup, and only if the current default
		// handler is not already a CrashHandler.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ComplaintRegister.this));
		}

		// typeCodes is emptied before the loop refills it.
		typeCodes.clear();
		Spinner compTypeSpinner = (Spinner)findViewById(R.id.compspinner);
		EditText compDtlsTxt = (EditText)findViewById(R.id.compdtls);
		EditText smsPinField = (EditText)findViewById(R.id.ePin);
		smsPinLayout = (TextInputLayout)findViewById(R.id.complaintregstr_smspin);

		// The PIN layout and field are shown only when SMS PIN is enabled. Otherwise GONE removes
		// them from the form.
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

		String[] temp = getResources().getStringArray(R.array.complaintType);
		// Each name is stored both as a typeCodes key and in typeNames, so the display list and
		// the code lookup share the same order.
		for (int i = 0; i < temp.length; i++) {
			typeCodes.put(temp[i], String.valueOf(i));
			typeNames.add(temp[i]);
		}

		// FilterableStringAdapter shows typeNames using the listview_raw row layout, with each
		// name placed in R.id.desc.
		complaintAdapter = new FilterableStringAdapter(this, R.layout.listview_raw, R.id.desc, typeNames);
		compTypeSpinner.setAdapter(complaintAdapter);
		compTypeSpinner.setClickable(true);

		Button button = (Button)findViewById(R.id.button1);

		// The listener receives the spinner, details and PIN views directly, because these are
		// locals in onCreate, not fields.
		button.setOnClickListener(new ComplaintSubmitListener(this,compTypeSpinner,compDtlsTxt,smsPinField));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		// Levels below retailerLevel get menu_signout, and others get menu_rt.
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

		// There is no default branch. Unmatched ids do nothing and still return true.
		switch (item.getItemId()) {

			case R.id.action_recharge_status:
				fetchLastRecharge(this);
				break;

			case R.id.action_signout:
				logout(this);
				break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		// Dismisses BasePage's shared progress indicator whenever this screen pauses.
		super.onPause();
		BasePage.dismissProgress();
	}

}
