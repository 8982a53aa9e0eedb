/*
 * Lists received top-up transactions from TransactionReceiver.receivedList. That list must be
 * filled before this activity starts, since nothing is fetched here. It uses the same report
 * layout as TopupListReport but hides the outstanding section, because this list shows no reply
 * text. Back leads to TopupReceiveList, and the menu and pause handling match the other top-up
 * screens.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.soap.TransactionReceiver;
import com.brasavel.adapter.WalletTransactionAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class TopupReceiveListReport extends BaseActivity {
    ListView reportList;
    WalletTransactionAdapter adapter;
    LinearLayout outstandingLayout;

    @Override
    public void onBackPressed() {
        // While the drawer check passes, back acts only on the drawer. Otherwise this screen
        // finishes and TopupReceiveList reopens with the flag added.
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        finish();
        Intent intent = new Intent(this, TopupReceiveList.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelistreport);
        // The handler is installed only when CrashHandler is not already the default, so repeated
        // creation keeps the first one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprcv) + "</font>"));
        this.outstandingLayout = (LinearLayout) findViewById(R.id.outstandinglayout);
        // GONE also removes the section's space from the layout, so the list moves up into it.
        this.outstandingLayout.setVisibility(View.GONE);
        this.reportList = (ListView) findViewById(R.id.listTopupReceiveReport);
        // Rows come from TransactionReceiver.receivedList as it is when onCreate runs.
        this.adapter = new WalletTransactionAdapter(this, R.layout.card_item_topupreceivelist, TransactionReceiver.receivedList);
        this.reportList.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Retailer level or above gets the retailer menu, and lower levels only sign-out. A
            // NumberFormatException is logged and the menu still returns true.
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
            // Other ids do nothing, and true is still returned.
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
        // Dismisses any progress dialog still open so it does not stay over a paused screen.
        super.onPause();
        BasePage.dismissProgress();
    }
}
