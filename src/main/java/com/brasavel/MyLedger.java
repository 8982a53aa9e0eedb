/*
 * Lets the user pick a from-date and a to-date and requests their ledger for that range through a
 * SOAP call queued with Volley. onCreate fills both date views with today's date as day/month/year
 * and wires the date views and the submit button to MyLedgerDateClickListener,
 * LedgerToDateClickListener and MyLedgerSearchClick. The date text views and the current and picker
 * date parts are static, so those listeners and their dialogs can read and update them. loadLedger
 * builds the envelope from fromDate, toDate and a wallet type, shows a progress indicator and
 * hands the reply to MyLedgerResponseListener and MyLedgerErrorListener.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.AppConstants;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.Calendar;
import com.crashlytics.android.Crashlytics;

public class MyLedger extends BaseActivity implements Listener {
    /**
     * These are static so the date dialogs' listeners can write the chosen date straight into
     * these views.
     */
    static TextView fromDateView, toDateView;
    Button submitButton;
    /**
     * fromDate and toDate are read by loadLedger as the request range, so they must hold the
     * chosen dates before a load starts.
     */
    String todayText, fromDate, toDate;
    Boolean ready = true;

    DatePickerDialog fromDatePicker, toDatePicker;
    Calendar calendar;
    /**
     * The month fields hold 1-based months, unlike Calendar and DatePickerDialog, which count
     * months from 0.
     */
    static int currentYear, currentMonth, currentDay;
    static int pickerYear, pickerMonth, pickerDay;

    // Static entry point to the private loadLedger.
    static void requestLedger(MyLedger ledger, int wType) {
        ledger.loadLedger(wType);
    }

    /**
     * Shows progress, builds the GetMemberLedger SOAP envelope for fromDate, toDate and wType, and
     * queues a POST. The result arrives later on the listeners, and any exception while building
     * or queueing is printed and passed to Crashlytics.logException.
     */
    private void loadLedger(int wType) {
        try {
            // Progress is shown before the request is queued; onPause dismisses it if the screen
            // is left before a reply.
            BasePage.showProgress(MyLedger.this);
            String xml = buildSoapEnvelope(RequestBuilder.memberLedger(fromDate, toDate, "", wType), "GetMemberLedger");
            MyLedgerResponseListener listener = new MyLedgerResponseListener(this);
            MyLedgerErrorListener errListener = new MyLedgerErrorListener(this);
            Request<String> request = new MyLedgerSoapRequest(this, Request.Method.POST, "https://www.service.example/mRechargeWSA/service.asmx", listener, errListener, xml);
            // The policy uses BasePage.timeoutMs as the timeout, one retry and a backoff
            // multiplier of 1.0, so a retry waits the same timeout as the first attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request, "MyLedger_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // If drawerLayout exists and its f check on the start edge is true, a is called on it;
        // otherwise the screen closes and ReportList is brought forward.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myledger);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_myledger) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        // Wallet index 1 is the starting selection; onSelected later loads with whatever value
        // this field holds at that time.
        selectedWalletIndex = 1;


        fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
        toDateView = (TextView) findViewById(R.id.setLedgerTodate);
        submitButton = (Button) findViewById(R.id.btn_ledgerSubmit);

        calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: month index 2 is stored as 3 and the text
        // reads day/3/year.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker fields start at today, so the first date dialog opens on the current date.
        pickerYear = currentYear;
        pickerMonth = currentMonth;
        pickerDay = currentDay;
        todayText = currentDay + "/" + currentMonth + "/" + currentYear;
        fromDateView.setText(todayText);
        toDateView.setText(todayText);

        fromDateView.setOnClickListener(new MyLedgerDateClickListener(this));
        toDateView.setOnClickListener(new LedgerToDateClickListener(this));
        submitButton.setOnClickListener(new MyLedgerSearchClick(this));

    }

    /**
     * Reloads the ledger for the wallet held in selectedWalletIndex; an exception is printed and
     * not passed on.
     */
    @Override
    public void onSelected(int index) {
        try {
            loadLedger(selectedWalletIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCleared() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // Members at or above AppConstants.retailerLevel get menu_rt, and the rest get only the
        // sign-out menu.
        if (accountType >= menuLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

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
    protected void onPause() {
        super.onPause();
        // Pausing dismisses the progress that loadLedger shows, so it does not stay up once the
        // screen is left mid-request.
        BasePage.dismissProgress();
    }
}
