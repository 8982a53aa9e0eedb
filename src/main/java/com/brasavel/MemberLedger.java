/*
 * Member ledger input screen: the user picks from and to dates and a member from an autocomplete
 * list, and a "GetMemberLedger" LedgerTask is sent. Dates start as today and are kept in static
 * fields, so the separate date click listeners can change them. Members are loaded once with
 * loadMembers(this, "") into a FirmAdapter. onSelected from the Listener interface calls
 * fetchLedger with the static selectedWalletIndex rather than its own index argument.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.MemberRecord;
import com.norvalia.soap.LedgerTask;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberLedger extends BaseActivity implements Listener {
	static int selectedYear,selectedMonth,selectedDay;
	static int fromYear,fromMonth,fromDay;

	String fromDateText,toDateText,dateText;
	static TextView fromDateView,toDateView;

	AutoCompleteTextView memberAutoComplete;
	Button searchButton;

	DatePickerDialog fromDatePicker,toDatePicker;
	Calendar calendar;
	Boolean searchEnabled = false;
	ArrayList<MemberRecord> memberList = null;
	FirmAdapter firmAdapter;
	String memberCode,memberName;
	/**
	 * searchText starts empty, so a request made before anything sets it sends an empty member
	 * search value.
	 */
	String searchText = "";

	@Override
	public void onBackPressed(){

		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			finish();
			Intent intLedger = new Intent(MemberLedger.this,ReportList.class);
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
					MemberLedger.this));
		}

		//region - Initializing...
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberledger) + "</font>"));

		// selectedWalletIndex is a static on BaseActivity and is reset to 1 on every creation of
		// this screen, matching the value memberdebit uses for single-wallet mode.
		selectedWalletIndex = 1;

		memberList=new ArrayList<>();

		fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
		toDateView = (TextView) findViewById(R.id.setLedgerTodate);
		searchButton = (Button) findViewById(R.id.btn);

		calendar = Calendar.getInstance();
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedMonth = selectedMonth + 1;
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

		fromYear = selectedYear;
		fromMonth = selectedMonth;
		fromDay = selectedDay;

		dateText = selectedDay + "/" + selectedMonth + "/" + selectedYear;

		fromDateView.setText(dateText);
		toDateView.setText(dateText);
		//endregion

		fromDateView.setOnClickListener(new MemberLedgerDateClick(this));
		toDateView.setOnClickListener(new MemberLedgerDateClickListener(this));

		memberAutoComplete = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		// Focus starts on the member field rather than on the dates.
		memberAutoComplete.requestFocus();

		// When loadMembers returns null, no adapter is attached and no suggestions appear, but the
		// item click listener is still set.
		memberList=loadMembers(this,"");
		if(memberList!=null){
			firmAdapter=new FirmAdapter(this,R.layout.autocompletetextview_layout,memberList);
			// Suggestions appear only after three characters have been typed.
			memberAutoComplete.setThreshold(3);
			memberAutoComplete.setAdapter(firmAdapter);
		}

		// Item taps and the search button are handled by separate listener classes that take this
		// screen as their target.
		memberAutoComplete.setOnItemClickListener(new MemberLedgerItemClickListener(this));

		searchButton.setOnClickListener(new MemberLedgerSubmitClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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

	@Override
	public void onSelected(int index) {
		// Any exception from fetchLedger is only printed, so the user sees no error.
		try
		{
			fetchLedger(this,selectedWalletIndex);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCleared() {

	}

	void fetchLedger(MemberLedger memberLedger, int selectedWalletIndex) {

		// The network check comes first; when offline, only the checkinternet dialog is shown.
		if (BasePage.isNetworkConnected(this)) {

			// The dates are sent as fromDateText and toDateText, followed by searchText and the
			// wallet index. MemberLedgerResponseListener receives the reply, and the column names
			// match the discount ledger request.
			LedgerTask ledgerTask = new LedgerTask(this, fromDateText, toDateText, new MemberLedgerResponseListener(this), searchText, selectedWalletIndex, "TRNDATE", "PARTICULARS", "CRAMT", "DRAMT", "BALANCE");
			ledgerTask.start("GetMemberLedger");
		} else {
			BasePage.showErrorDialog(MemberLedger.this,getResources().getString(R.string.checkinternet), R.drawable.error);
		}
	}
}
