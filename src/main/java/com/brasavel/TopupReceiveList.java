/*
 * Shows the filter screen for received top-ups: a date range and a status choice, then submit. It
 * uses the same layout as TopupList but hides the member search and keeps the status spinner. The
 * static range fields are seeded in onCreate and overwritten in onDateSet.
 * TopupDatePickerClickListener and ReceiveSubmitClickListener are given this activity, so they can
 * reach those fields and the spinner.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;

public class TopupReceiveList extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * These range bounds are separate from TopupList's static fields of the same names. Each month
     * value is stored with one added.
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
    String fromDate;
    String toDate;
    String dateRange;
    /**
     * These are the spinner labels. A status selection is a position in this array.
     */
    String[] statusOptions = new String[]{"All Status", "Accepted", "Rejected", "Pending"};

    @Override
    public void onBackPressed() {
        // When the drawer check passes, back affects only the drawer. Otherwise this screen
        // finishes and ReportList starts with the flag added to the intent.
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
        // Removes any progress dialog left showing when the screen pauses.
        BasePage.dismissProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);
        // Installs CrashHandler only when it is not already the default, so the handler is never
        // replaced on recreation.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprcv) + "</font>"));
        this.statusSpinner = (Spinner) findViewById(R.id.trStatus);
        this.dateRangeView = (TextView) findViewById(R.id.FromToDate);
        this.memberSearch = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        // The member search is hidden because this screen filters by status, not by member.
        this.memberSearch.setVisibility(View.GONE);
        this.submitButton = (Button) findViewById(R.id.btn_ledgerSubmit);
        this.calendar = Calendar.getInstance();
        // Both ends start from the same calendar values, so the first range is one day. The second
        // field gets one added for display.
        fromYear = this.calendar.get(1);
        fromMonth = this.calendar.get(2) + 1;
        fromDay = this.calendar.get(5);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        // Uses the day/month/year - day/month/year pattern that onDateSet also produces.
        this.dateRange = fromDay + "/" + fromMonth + "/" + fromYear + " - " + toDay + "/" + toMonth + "/" + toYear;
        this.dateRangeView.setText(this.dateRange);
        // Each status is shown in report_status_row. The spinner starts at position 0, All Status.
        this.statusSpinner.setAdapter(new ArrayAdapter(this, R.layout.report_status_row, this.statusOptions));
        this.dateRangeView.setOnClickListener(new TopupDatePickerClickListener(this));
        this.submitButton.setOnClickListener(new ReceiveSubmitClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Retailer level or above inflates the retailer menu, and others only sign-out. A
            // NumberFormatException is logged and true is still returned.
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
        // Both month values get one added, as in onCreate, so a picker month of 0 becomes 1. Start
        // and end are stored exactly as the picker reports them.
        fromDay = dayOfMonth;
        fromMonth = monthOfYear + 1;
        fromYear = year;
        toDay = dayOfMonthEnd;
        toMonth = monthOfYearEnd + 1;
        toYear = yearEnd;
        this.dateRangeView.setText((fromDay + "/" + fromMonth + "/" + fromYear) + " - " + toDay + "/" + toMonth + "/" + toYear);
    }
}
