/*
 * Sets up the complaint-status lookup screen: onCreate inflates the layout, installs the crash
 * handler once, colours the action bar, binds the complaint id field, date text, checkbox and
 * button, and seeds the static date fields with today's date. Clicks on the date text and on the
 * button go to DatePickerOpener and ComplaintSearchClickListener, and each of them is given this
 * activity. The options menu depends on the rank values already held in AppConstants. Back either
 * acts on the drawer or returns to HomePage.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.brasavel.crash.CrashHandler;

import java.util.Calendar;

public class ComplaintStatus extends BaseActivity{

    EditText complaintIdField;
    /**
     * Static, so the date view and the date fields below belong to the class and hold whatever the
     * most recently created instance stored.
     */
    static TextView tv_date;
    CheckBox chknotRem;
    static int maxYear, maxMonth, maxDay, minYear, minMonth, minDay;

    /**
     * Months here are 1-based, and the cal_* values start equal to today's cur_* values in
     * onCreate.
     */
    static int cur_Year, cur_Month, cur_Day, cal_Year, cal_Month, cal_Day;
    Button btnStatus;

    Calendar c;
    DatePickerDialog datePickerDialog;

    @Override
    public void onBackPressed()
    {
      if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                finish();
        Intent pmactivity = new Intent(this, HomePage.class);
        pmactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pmactivity);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_status);
        // The handler is replaced only when the current default is not already a CrashHandler, so
        // one installed by an earlier screen is kept.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ComplaintStatus.this));
        }
        /* Change ActionBar color start ***************/
        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_complaint_status) + "</font>"));
        /* Change ActionBar color end ***************/


        btnStatus = (Button) findViewById(R.id.btn_cstatus);

        complaintIdField = (EditText) findViewById(R.id.complaint_id);
        tv_date = (TextView) findViewById(R.id.setstatusdate);
        chknotRem = (CheckBox) findViewById(R.id.chknotRem);
        chknotRem.setChecked(false);

        c = Calendar.getInstance();
        cur_Year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and cur_Month becomes 3.
        cur_Month = c.get(Calendar.MONTH) + 1;
        cur_Day = c.get(Calendar.DAY_OF_MONTH);
        cal_Year = cur_Year;
        cal_Month = cur_Month;
        cal_Day = cur_Day;

        tv_date.setOnClickListener(new DatePickerOpener(ComplaintStatus.this));
        btnStatus.setOnClickListener(new ComplaintSearchClickListener(ComplaintStatus.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        int rt = AppConstants.userLevel;

        // Ranks are read as stored; this screen does not reload them from ApiResponse.
        if (rt >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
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

            default:
                break;
        }
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any shared progress dialog when the screen leaves the foreground.
        BasePage.dismissProgress();
    }
}
