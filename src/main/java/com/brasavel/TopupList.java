/*
 * Shows the filter screen for the top-up report: a date range picked in a range dialog, a member
 * chosen from an auto-complete field, and a submit button. The range fields are static so that the
 * listener classes can read the chosen range. onCreate seeds them from the calendar and onDateSet
 * overwrites them. The member list is loaded once in onCreate and feeds FirmAdapter.
 * TopupListMemberClickListener and TopupListClickListener receive this activity to handle selection and
 * submit. The status spinner from the shared layout stays hidden here.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.model.MemberRecord;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Calendar;

public class TopupList extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * These are static range bounds shared across instances and read by other classes. Each month
     * field holds the source month value plus one.
     */
    static int fromYear;
    static int fromMonth;
    static int fromDay;
    static int toYear;
    static int toMonth;
    static int toDay;
    TextView dateRangeView;
    Calendar calendar;
    Spinner statusSpinner;
    AutoCompleteTextView memberSearch;
    Button submitButton;
    Boolean isLoaded = Boolean.valueOf(false);
    FirmAdapter firmAdapter;
    String fromDate;
    String toDate;
    String dateRange;
    String memberName;
    String memberMobile;
    String memberId = "";
    ArrayList<MemberRecord> memberList = null;

    @Override
    public void onBackPressed() {
        // When the drawer check passes, only the drawer call runs and the screen stays open.
        // Otherwise this activity finishes and ReportList starts with the flag added to the
        // intent.
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        finish();
        Intent intent = new Intent(this, ReportList.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still showing so it does not outlive the paused screen.
        BasePage.dismissProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);
        // CrashHandler is installed only if it is not already the default, so creating this screen
        // again never replaces an installed one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuplist) + "</font>"));
        this.dateRangeView = (TextView) findViewById(R.id.FromToDate);
        this.statusSpinner = (Spinner) findViewById(R.id.trStatus);
        this.statusSpinner.setVisibility(View.GONE);
        this.memberSearch = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        this.memberSearch.requestFocus();
        // loadMembers replaces this list just below. If loadMembers returns null, memberList ends
        // up null and no adapter is attached.
        this.memberList = new ArrayList();
        this.submitButton = (Button) findViewById(R.id.btn_ledgerSubmit);
        this.calendar = Calendar.getInstance();
        // Both ends start from the same calendar values, so the first range covers a single day.
        // The month field gets one added.
        fromYear = this.calendar.get(1);
        fromMonth = this.calendar.get(2) + 1;
        fromDay = this.calendar.get(5);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        // The text is built as day/month/year - day/month/year from the static fields, the same
        // pattern onDateSet writes.
        this.dateRange = fromDay + "/" + fromMonth + "/" + fromYear + " - " + toDay + "/" + toMonth + "/" + toYear;
        this.dateRangeView.setText(this.dateRange);
        this.dateRangeView.setOnClickListener(new TopupDatePickerListener(this));
        this.memberList = loadMembers(this, "");
        if (this.memberList != null) {
            this.firmAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, this.memberList);
            // Suggestions appear only after three characters are typed.
            this.memberSearch.setThreshold(3);
            this.memberSearch.setAdapter(this.firmAdapter);
        }
        this.memberSearch.setOnItemClickListener(new TopupListMemberClickListener(this));
        this.submitButton.setOnClickListener(new TopupListClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Retailer level or above gets the retailer menu, and lower levels get only sign-out.
            // A NumberFormatException is logged and the method still returns true.
            if (AppConstants.userLevel >= AppConstants.retailerLevel) {
                menuInflater.inflate(R.menu.menu_rt, menu);
            } else {
                menuInflater.inflate(R.menu.menu_signout, menu);
            }
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Other item ids fall through, and the method still reports the item as handled.
            case R.id.action_signout:
                logout(this);
                break;
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        return true;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Both month values get one added, as in onCreate, and the text follows the same pattern.
        // A picker month of 0 is therefore shown as 1. The range is stored as the picker returns
        // it, without reordering.
        fromDay = dayOfMonth;
        fromMonth = monthOfYear + 1;
        fromYear = year;
        toDay = dayOfMonthEnd;
        toMonth = monthOfYearEnd + 1;
        toYear = yearEnd;
        this.dateRangeView.setText((fromDay + "/" + fromMonth + "/" + fromYear) + " - " + toDay + "/" + toMonth + "/" + toYear);
    }
}
