/*
 * Shows ledger rows from LedgerItem.getItems() in a list through LedgerAdapter, reading data that
 * is already loaded rather than fetching it. The action bar is styled with a white title, and a
 * CrashHandler is installed once per process. Back sets RESULT_OK before the default back
 * handling, so an activity that started this screen for a result receives that code.
 */
package com.brasavel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.model.LedgerItem;
import com.brasavel.adapter.LedgerAdapter;
import com.brasavel.crash.CrashHandler;

public class MyLedgerReport extends BaseActivity {
    ListView ledgerListView;

    @Override
    public void onBackPressed() {
        // When drawerLayout exists and its f check on the start edge is true, a is called on it
        // and no result is set.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            // setResult has to come before super.onBackPressed, which finishes the activity; a
            // result set after that would not reach the caller.
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myledger_report);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_myledger) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        ledgerListView = (ListView) findViewById(R.id.listLedger);
        // The rows come from LedgerItem.getItems at creation time; nothing on this screen reloads
        // them.
        LedgerAdapter adapter = new LedgerAdapter(this, R.layout.ledger_custom_row, LedgerItem.getItems());
        ledgerListView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // The inclusive comparison gives menu_rt when the member level equals the menu level, for
        // example 2 and 2.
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
        // The progress indicator is dismissed when this screen pauses.
        BasePage.dismissProgress();
    }
}
