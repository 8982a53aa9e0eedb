/*
 * Collects the filters for a transaction report: a from date, a to date, a status and an operator.
 * onCreate fills the status spinner from two parallel string arrays and the operator spinner from
 * loadAllOperators, and sets both date fields to today. The date and search clicks go to
 * FromDateClickListener, ToDateClickListener and TransactionReportClickListener, each given this
 * activity. The date views and the selected day, month and year are static, so they exist once at
 * class level and are shared across instances. Back returns to ReportList.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.adapter.DescriptionAdapter;
import com.norvalia.model.ServiceItem;
import com.brasavel.adapter.FilterableStringAdapter;
import com.brasavel.crash.CrashHandler;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class TransactionReportInput extends BaseActivity {
	
	/**
	 * Maps each status label shown in the spinner to its id from R.array.statusID. If a label
	 * repeats, it keeps the id of its last occurrence.
	 */
	HashMap<String, String> statusIdMap;
	
	static TextView fromDateView, toDateView;
	DatePickerDialog fromDatePicker, toDatePicker;
	Calendar calendar;
	Spinner statusSpinner, operatorSpinner;
	Button searchButton;
	
	/**
	 * Months in these fields are stored one-based, as the user sees them, not in Calendar's
	 * zero-based form. The initial values record today and are not changed in this class after
	 * onCreate.
	 */
	static int initialDay, initialMonth, initialYear;
	static int selectedDay, selectedMonth, selectedYear;
	
	ArrayList<ServiceItem> operatorList;
	
	String dateText;
	String selectedOperatorId;
	String selectedStatusId;
	String fromDateText;
	String toDateText;
	
	@Override
	public void onBackPressed() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			// Here finish comes before ReportList is started. CLEAR_TOP closes anything stacked
			// above an existing ReportList.
			finish();
			Intent intent = new Intent(TransactionReportInput.this,
					ReportList.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.transactionreportinput);
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.trnreport)
				+ "</font>"));
		
		searchButton = (Button) findViewById(R.id.btn_trnreport);
		statusIdMap = new HashMap<String, String>();
		fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
		toDateView = (TextView) findViewById(R.id.setTrnTodate);
		statusSpinner = (Spinner) findViewById(R.id.trn_status);
		operatorSpinner = (Spinner) findViewById(R.id.trn_operator);
		
		String[] statusList = getResources().getStringArray(R.array.statusOption);
		String[] statusID = getResources().getStringArray(R.array.statusID);
		
		ArrayList<String> statuses = new ArrayList<String>(Arrays.asList(statusList));
		// Labels and ids are paired by index. statusID needs at least as many entries as
		// statusOption, or this loop throws ArrayIndexOutOfBoundsException; any extra ids are
		// ignored.
		for (int k = 0; k < statusList.length; k++) {
			statusIdMap.put(statusList[k], statusID[k]);
		}
		
		FilterableStringAdapter statusadapter = new FilterableStringAdapter(
				TransactionReportInput.this, R.layout.listview_raw,
				R.id.desc, statuses);
		statusSpinner.setAdapter(statusadapter);
		
		operatorList = new ArrayList<ServiceItem>();
		operatorList = loadAllOperators(this);

		DescriptionAdapter OperatatorAdapter = new DescriptionAdapter(TransactionReportInput.this,
								R.layout.listview_raw, operatorList);
		operatorSpinner.setAdapter(OperatatorAdapter);
		
		
		calendar = Calendar.getInstance();
		selectedYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3.
		selectedMonth = calendar.get(Calendar.MONTH) + 1;
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		initialYear = selectedYear;
		initialMonth = selectedMonth;
		initialDay = selectedDay;
		
		// The text is day/month/year with no zero padding, so the fifth of March shows as 5/3
		// followed by the year.
		dateText = selectedDay + "/" + (selectedMonth) + "/" + selectedYear;
		fromDateView.setText(dateText);
		toDateView.setText(dateText);
		
		
		// Each listener receives this activity rather than copies of the values, so it reads the
		// current fields at the time of the click.
		fromDateView.setOnClickListener(new FromDateClickListener(this));
		toDateView.setOnClickListener(new ToDateClickListener(this));
		searchButton.setOnClickListener(new TransactionReportClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		try {
			MenuInflater menuInflater = getMenuInflater();
			// This screen only reads the levels already stored in AppConstants. It does not
			// refresh them from ApiResponse the way TransactionStatus does.
			if (AppConstants.userLevel >= AppConstants.retailerLevel)
				menuInflater.inflate(R.menu.menu_rt, menu);
			else
				menuInflater.inflate(R.menu.menu_signout, menu);
		
		} catch (NumberFormatException e) {
			Crashlytics.logException(e);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.action_recharge_status:
			fetchLastRecharge(TransactionReportInput.this);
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
		super.onPause();
		// Any BasePage progress indicator is dismissed on every pause.
		BasePage.dismissProgress();
	}
	
}
