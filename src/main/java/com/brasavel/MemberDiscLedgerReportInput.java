/*
 * Collects a from date and a to date for the member discount ledger and sends the ledger request.
 * Both dates start as today in day/month/year form. The year, month and day values and the two
 * date views are static, so separate click listener classes can update them. fetchLedger sends
 * "GetMemberDiscLedger" through LedgerTask with an empty search value and wallet index 0, and
 * MemberDiscLedgerCallback receives the reply.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.LedgerTask;
import com.brasavel.crash.CrashHandler;

import java.util.Calendar;

public class MemberDiscLedgerReportInput extends BaseActivity {
	/**
	 * Both groups start at today's date, with the month stored one-based (1 to 12).
	 */
	static int selectedYear,selectedMonth,selectedDay;
	static int fromYear,fromMonth,fromDay;

	/**
	 * onCreate fills only the views, not fromDateText and toDateText, so these strings must be set
	 * before fetchLedger runs.
	 */
	String fromDateText,toDateText,dateText;
	static TextView fromDateView,toDateView;

	AutoCompleteTextView memberAutoComplete;
	Button searchButton;

	DatePickerDialog fromDatePicker,toDatePicker;
	Calendar calendar;
	Boolean searchEnabled = false;

	@Override
	public void onBackPressed(){

		// With no open drawer, this screen finishes and ReportList is started with clear-top.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			finish();
			Intent intLedger = new Intent(MemberDiscLedgerReportInput.this,ReportList.class);
			intLedger.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intLedger);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memberledger);

		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
					MemberDiscLedgerReportInput.this));
		}

		//region - Initializing...
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberdiscledger) + "</font>"));

		fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
		toDateView = (TextView) findViewById(R.id.setLedgerTodate);
		searchButton = (Button) findViewById(R.id.btn);

		calendar = Calendar.getInstance();
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so January (0) is stored as 1.
		selectedMonth = selectedMonth + 1;
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

		fromYear = selectedYear;
		fromMonth = selectedMonth;
		fromDay = selectedDay;

		// Values are not zero-padded; for example, day 7, month 3, year 2021 gives "7/3/2021".
		dateText = selectedDay + "/" + selectedMonth + "/" + selectedYear;

		fromDateView.setText(dateText);
		toDateView.setText(dateText);
		//endregion

		fromDateView.setOnClickListener(new DatePickerClickListener(this));

		toDateView.setOnClickListener(new MemberDiscDateClickListener(this));

		memberAutoComplete = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		// The member field is hidden here, and fetchLedger passes an empty string where
		// MemberLedger passes its searchText.
		memberAutoComplete.setVisibility(View.GONE);

		searchButton.setOnClickListener(new ReportSubmitClickListener(this));

	}

	final void fetchLedger(final Context context) {

		// When there is no network connection, the request is not created and only an error dialog
		// is shown.
		if (BasePage.isNetworkConnected(this)) {

			// The five trailing strings are the column names LedgerTask is given: TRNDATE,
			// PARTICULARS, CRAMT, DRAMT and BALANCE.
			LedgerTask ledgerTask = new LedgerTask(this, fromDateText, toDateText, new MemberDiscLedgerCallback(this), "", 0, "TRNDATE", "PARTICULARS", "CRAMT", "DRAMT", "BALANCE");
			ledgerTask.start("GetMemberDiscLedger");
		} else {
			BasePage.showErrorDialog(MemberDiscLedgerReportInput.this,getResources().getString(R.string.checkinternet), R.drawable.error);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu choice follows the same rank test as the report screen.
		getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel?R.menu.menu_rt:R.menu.menu_signout, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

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
		super.onPause();
		BasePage.dismissProgress();
	}
}
