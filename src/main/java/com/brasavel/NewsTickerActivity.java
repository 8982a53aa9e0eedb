/*
 * Shows the current news items in a list backed by the static News.newsList. It offers an options
 * menu that depends on member type, whose items fetch the last recharge or log out. Back closes an
 * open drawer first and otherwise returns to HomePage.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.soap.News;
import com.brasavel.adapter.NewsTickerAdapter;
import com.brasavel.crash.CrashHandler;

public class NewsTickerActivity extends BaseActivity {

    ListView listView;

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Finishing and then starting HomePage with FLAG_ACTIVITY_CLEAR_TOP reuses an existing
            // HomePage in the task and drops the screens above it, instead of stacking a new copy.
            finish();
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);

        // The instanceof check installs the crash handler only once per process, so reopening this
        // screen does not replace a handler that is already installed.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.news) + "</font>"));

        this.listView = ((ListView) findViewById(R.id.list_report));
        // The adapter reads News.newsList directly, so it shows whatever that shared list holds
        // when the screen is created; the list is not loaded here.
        NewsTickerAdapter adapter = new NewsTickerAdapter(this, R.layout.newsticker_list_item, News.newsList);
        this.listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Members whose level is at or above retailerLevel get the retailer menu; lower values
        // get the menu that only offers sign-out.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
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
        // Returns true for every item, including ids the switch does not handle.
        return true;
    }
}
