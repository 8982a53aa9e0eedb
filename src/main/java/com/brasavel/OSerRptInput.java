/*
 * Collects the filters for the offline service report: a status picked from resource labels that
 * map to ids, an operator picked from the services returned by loadUbServices, and a from/to date
 * pair that starts at today. The date views and date values are static, so the separate from-date,
 * to-date and submit listener classes can reach them; OfflineReportClickListener handles submit.
 * Back closes the drawer first and otherwise returns to ReportList.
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
import com.norvalia.model.ServiceItem;
import com.brasavel.adapter.FilterableStringAdapter;
import com.brasavel.crash.CrashHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import com.crashlytics.android.Crashlytics;

public class OSerRptInput extends BaseActivity {

    /**
     * These are static, so one copy is shared by every instance and is reachable from the listener
     * classes in this package; each onCreate overwrites them.
     */
    static TextView fromDateView;
    static TextView toDateView;
    /**
     * currentMonth is one-based (1 to 12), unlike Calendar.MONTH.
     */
    static int currentYear;
    static int currentMonth;
    static int currentDay;
    /**
     * Set to today's date in onCreate, the same as the current date.
     */
    static int selectedYear;
    static int selectedMonth;
    static int selectedDay;
    Spinner statusSpinner;
    Spinner operatorSpinner;
    Calendar calendar;
    ArrayList<ServiceItem> serviceItems = null;
    String pendingOperator;
    String pendingStatus;
    String pendingFromDate;
    String pendingToDate;
    DatePickerDialog fromDatePicker;
    DatePickerDialog toDatePicker ;
    Button submitButton;
    String dateText;
    /**
     * Maps each status label shown in the spinner to its id from R.array.statusID.
     */
    HashMap<String, String> statusIdMap;

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
            Intent intent = new Intent(this, ReportList.class);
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
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.utility_service_report) + "</font>"));

        submitButton = (Button) findViewById(R.id.btn_trnreport);
        serviceItems = new ArrayList<ServiceItem>();
        statusIdMap = new HashMap<String, String>();

        fromDateView = (TextView)findViewById(R.id.setTrnFromdate);
        toDateView = (TextView)findViewById(R.id.setTrnTodate);
        statusSpinner = (Spinner) findViewById(R.id.trn_status);
        operatorSpinner = (Spinner) findViewById(R.id.trn_operator);
        String[] statusArray = getResources().getStringArray(R.array.statusOption);
        String[] statusId = getResources().getStringArray(R.array.statusID);
        ArrayList<String> statusAL = new ArrayList<>(Arrays.asList(statusArray));

        // statusOption and statusID must have the same length and matching order, because label i
        // maps to id i. A duplicated label keeps the id of its last occurrence.
        for (int i = 0; i < statusArray.length; i++) {
            statusIdMap.put(statusArray[i], statusId[i]);
        }
        FilterableStringAdapter statusAdapter = new FilterableStringAdapter(this, R.layout.listview_raw, R.id.desc, statusAL);
        statusSpinner.setAdapter(statusAdapter);

        try {
            // Service names are copied in the same order as serviceItems, so spinner position i
            // corresponds to serviceItems.get(i).
            serviceItems = loadUbServices(this, true);
            String[] array = new String[serviceItems.size()];
            for (int i = 0; i < serviceItems.size(); i++) {
                array[i] = serviceItems.get(i).getServiceName();
            }
            ArrayList<String> paymentServiceList = new ArrayList<>(Arrays.asList(array));
            FilterableStringAdapter opAdapter = new FilterableStringAdapter(this, R.layout.listview_raw, R.id.desc, paymentServiceList);
            operatorSpinner.setAdapter(opAdapter);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // If loading the services fails with an index or null error, the operator spinner is
            // left without an adapter and an error dialog is shown; the date setup below still
            // runs.
            BasePage.showErrorDialog(this, getResources().getString(R.string.error_occured), R.drawable.error);
        }

        //Set Current Date In Calendar & Textview
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; in January it returns 0 and currentMonth
        // becomes 1.
        currentMonth = calendar.get(Calendar.MONTH)+1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        // The format is day/month/year with no zero padding, so day 9 of month 1 gives "9/1/"
        // followed by the year. Both date fields start on today's date.
        dateText = currentDay+"/"+currentMonth+"/"+currentYear;
        fromDateView.setText(dateText);
        toDateView.setText(dateText);

        fromDateView.setOnClickListener(new OSerFromDateClickListener(this));
        toDateView.setOnClickListener(new OSerRptDateClickListener(this));
        submitButton.setOnClickListener(new OfflineReportClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            if (AppConstants.userLevel >= AppConstants.retailerLevel) {
                menuInflater.inflate(R.menu.menu_rt, menu);
            } else {
                menuInflater.inflate(R.menu.menu_signout, menu);
            }
        } catch (NumberFormatException ede) {
            Crashlytics.logException(ede);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case (R.id.action_recharge_status):
                fetchLastRecharge(this);
                break;
            case (R.id.action_signout):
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
        // Any progress dialog shown through BasePage is dismissed when the screen leaves the
        // foreground.
        BasePage.dismissProgress();
    }

}
