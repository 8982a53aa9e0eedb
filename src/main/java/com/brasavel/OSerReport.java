/*
 * Displays the offline service report through an OfflineTransactionAdapter bound to the static
 * OfflineReport.reportList, which is not loaded here. The class extends android.support.v7.app.AppCompatActivity
 * rather than BaseActivity, so it reaches fetchLastRecharge through a new BasePage instance and
 * handles sign-out by broadcasting a drawer_menu request. Back simply finishes the screen.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.OfflineReport;
import com.brasavel.adapter.OfflineTransactionAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;
import android.support.v4.content.LocalBroadcastManager;

public class OSerReport extends android.support.v7.app.AppCompatActivity {

    ListView reportListView;
    OfflineTransactionAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back only finishes the screen, returning to whichever screen launched this report.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.utility_service_report) + "</font>"));

        reportListView = (ListView) findViewById(R.id.listTrnReport);
        // The adapter is bound to the shared static list itself, and nothing here refreshes it.
        adapter = new OfflineTransactionAdapter(this, R.layout.offline_report_row, OfflineReport.reportList);
        reportListView.setAdapter(adapter);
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
            case (R.id.action_signout):
                // Logout is requested by name: the intent carries the logout button's label as
                // menu_name, so whatever receives it has to match that same string resource.
                Intent drawerIntent = new Intent("drawer_menu");
                drawerIntent.putExtra("menu_name", getResources().getString(R.string.btn_logout));
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(drawerIntent);
                break;
            case (R.id.action_recharge_status):
                // A fresh BasePage is created just to call fetchLastRecharge, because this class
                // does not inherit that method.
                new BasePage().fetchLastRecharge(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
