/*
 * Shows top-up report results from the reply text and list that TopupListTask holds in static
 * fields. Nothing is fetched here, so the task must fill replyTag and topupList before this
 * activity starts. onCreate only binds those values to the outstanding label and to a
 * WalletTransferAdapter. Back leads to the TopupList filter screen. The options menu offers
 * sign-out or the last recharge status depending on member level.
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
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.soap.TopupListTask;
import com.brasavel.adapter.WalletTransferAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class TopupListReport extends BaseActivity {
    TextView outstandingText;
    ListView reportList;
    WalletTransferAdapter adapter;

    @Override
    public void onBackPressed() {
        // While the drawer check passes, back acts only on the drawer. Otherwise this screen
        // finishes and TopupList reopens with the flag added to the intent.
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        finish();
        Intent intent = new Intent(this, TopupList.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelistreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            // CrashHandler is set only when it is not already the default handler, so recreating
            // this screen keeps the existing one.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuplist) + "</font>"));
        this.outstandingText = (TextView) findViewById(R.id.txt_outstanding);
        // The label shows whatever TopupListTask.replyTag held when onCreate ran; a later change
        // is not picked up here.
        this.outstandingText.setText(TopupListTask.replyTag);
        this.reportList = (ListView) findViewById(R.id.listTopupReceiveReport);
        // Rows come from TopupListTask.topupList as it stands when this activity is created.
        this.adapter = new WalletTransferAdapter(this, R.layout.card_item_topuplist, TopupListTask.topupList);
        this.reportList.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Retailer level or above gets the retailer menu, and lower levels only sign-out. A
            // NumberFormatException is logged and the menu is still shown.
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
            // Unlisted item ids do nothing, but the method still returns true.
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
        // Closes any progress dialog still open when this screen is paused.
        BasePage.dismissProgress();
    }
}
