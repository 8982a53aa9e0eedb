/*
 * Takes an order id and a date for an order report search. onCreate sets the static current-date
 * and selected-date fields to today and shows the selection as day/month/year. It then hands this
 * activity to DatePickerOpener and SearchClickListener, which act on the date text and the submit
 * button.
 */
package com.ecommerce.modulelib;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;

public class EcommReportInput extends AppCompatActivity {
    /**
     * These fields are static, so their values are shared by every instance and outlive the
     * activity within the process; each onCreate resets them to today.
     */
    static int curDay;

    static int selYear;
    static int curMonth;

    static int selMonth;
    static int selDay;
    static int curYear;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    TextView dateText;
    EditText orderIdField;
    Button submitButton;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.ecommerce_report_input);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dateText = findViewById(ViewIds.order_date);
        orderIdField = findViewById(ViewIds.order_id);
        submitButton = findViewById(ViewIds.btnSubmit);
        calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so
        // adding 1 gives 1 to 12; for example, the third month reads 2 and is stored as 3.
        curYear = calendar.get(1);
        curMonth = calendar.get(2) + 1;
        curDay = calendar.get(5);
        selYear = curYear;
        selMonth = curMonth;
        selDay = curDay;
        // Day and month are not zero-padded, so a single digit appears as one character.
        dateText.setText(selDay + "/" + selMonth + "/" + selYear);
        dateText.setOnClickListener(new DatePickerOpener(this));
        submitButton.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Always inflates menu_rt, whatever the user level.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(MenuIds.menu_rt, menu);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != ViewIds.action_signout) {
            if (id == ViewIds.action_recharge_status) {
                new BasePage().fetchLastRecharge(this);
                return true;
            } else if (id != android.R.id.home) {
                return true;
            }
            finish();
            return true;
        }
        Intent intent = new Intent("drawer_menu");
        intent.putExtra("menu_name", getResources().getString(StringRes.btn_logout));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
        return true;
    }
}
