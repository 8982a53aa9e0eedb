/*
 * Collects a member filter and a from/to date range, then requests a voucher report. The listener
 * classes own the date pickers and the submit action. They reach this activity through its static
 * date fields and through requestVoucherReport, which forwards to the private loader. The loader sends
 * GetVoucherReport, and VoucherReportsResponseListener handles the reply. Back navigation depends
 * on the caller name passed in the launching intent.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.MemberRecord;
import com.norvalia.soap.VoucherReportLoader;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherReportsInput extends BaseActivity implements Listener {
    Calendar calendar;
    AutoCompleteTextView memberSearchView;
    ArrayList<MemberRecord> memberList =null;
    FirmAdapter memberAdapter;
    /**
     * The date views and date ints are static so the separate date listener classes can update
     * them directly.
     */
    static TextView fromDateView;
    static TextView toDateView;
    static int currentYear, currentMonth, currentDay;
    /**
     * The last picked date, 1-based month, starting at today.
     */
    static int selectedYear, selectedMonth, selectedDay;
    Button submitButton;
    String todayDateText;
    String fromDateText;
    String toDateText;
    String fromDateValue;
    String toDateValue;
    DatePickerDialog fromDatePicker;
    DatePickerDialog toDatePicker;
    Boolean dateEnabled=false;
    /**
     * Read from the activity_name intent extra and used to pick the back destination.
     */
    String callerName=null;
    /**
     * Member code sent with the report request; it stays empty until a member is chosen elsewhere.
     */
    String memberCodeFilter = "";

    /**
     * Only runs when a network is present, else shows the no-internet dialog. It sends
     * fromDateText and toDateText as they stand at call time, plus the member filter, wallet id
     * and the column names expected in each voucher row.
     */
    private void loadVoucherReport(VoucherReportsInput context, int walletId){
        if (BasePage.isNetworkConnected(context)) {
            VoucherReportLoader tr = new VoucherReportLoader(context, fromDateText,toDateText, new VoucherReportsResponseListener(this,context), memberCodeFilter,walletId, "VOUCHERNO", "MEMBERCODE", "FIRMNAME", "VOUCHERDATE","REFNO","AMOUNT", "REMARKS");
            tr.submit("GetVoucherReport");
        } else {
            BasePage.showErrorDialog(context, getResources().getString(R.string.checkinternet), R.drawable.error);
        }

    }

    // Lets the listener classes of this screen reach the private report loader.
    static void requestVoucherReport(VoucherReportsInput activity, VoucherReportsInput context, int walletId) {
        activity.loadVoucherReport(context, walletId);
    }



    /**
     * Ignores the index and reloads the report for the inherited selectedWalletIndex. Exceptions
     * are printed and swallowed.
     */
    @Override
    public void onSelected(int i) {
        try {
            loadVoucherReport(VoucherReportsInput.this, selectedWalletIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCleared() {

    }

    /**
     * Closes an open drawer first. Otherwise it routes by callerName: "Homepage" goes to HomePage
     * and "VoucherEntry" goes back to VoucherEntry. Any other name returns without leaving, so
     * back does nothing.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent;

            if (callerName.equals("Homepage")) {
                finish();
                intent = new Intent(VoucherReportsInput.this, HomePage.class);
            }
            else if  (callerName.equals("VoucherEntry")) {
                finish();
                intent = new Intent(VoucherReportsInput.this, VoucherEntry.class);
            }

            else{return;}
            // CLEAR_TOP reuses an existing instance of the target lower in the stack instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.memberledger);
        // Installs CrashHandler only once per process rather than on every onCreate.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle((Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_vouchersummary) + "</font>")));
        // Starts on wallet 1 so onSelected and the submit path have a value before any wallet is
        // picked.
        selectedWalletIndex = 1;

        memberList = new ArrayList<MemberRecord>();
        Intent in = getIntent();
        callerName = in.getStringExtra("activity_name");

        fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
        toDateView = (TextView) findViewById(R.id.setLedgerTodate);
        submitButton = (Button) findViewById(R.id.btn);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Converts Calendar's 0-based month to 1-based, e.g. 11 becomes 12 for December.
        currentMonth = (calendar.get(Calendar.MONTH) + 1);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        todayDateText = "" + currentDay + "/" + currentMonth + "/" + currentYear;

        // Both ends of the range start at today, so an unchanged form asks for a single day.
        fromDateView.setText(todayDateText);
        toDateView.setText(todayDateText);
        memberSearchView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        // A null list leaves the search box without an adapter; suggestions need 3 typed
        // characters.
        memberList = loadMembers(this,"");
        if (memberList != null) {
            memberAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, memberList);
            memberSearchView.setThreshold(3);
            memberSearchView.setAdapter(memberAdapter);
        }

        memberSearchView.setOnItemClickListener(new VoucherReportItemClick(this));

        // The from and to views each get their own listener, which writes the shared static date
        // fields.
        fromDateView.setOnClickListener(new VoucherFromDateClickListener(this));

        toDateView.setOnClickListener(new VoucherToDateClickListener(this));

        submitButton.setOnClickListener(new VoucherReportsClickListener(this));


    }






    /**
     * Members at or above retailerLevel see menu_rt; others see sign-out only.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }




    /**
     * Always consumes the click by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                fetchLastRecharge(VoucherReportsInput.this);
                break;

            case R.id.action_signout:
                logout(VoucherReportsInput.this);
                break;
        }

        return true;
    }
    /**
     * Hides any progress dialog left by an unfinished request when the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();

    }

}
