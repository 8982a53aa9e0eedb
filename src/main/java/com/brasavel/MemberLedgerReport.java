/*
 * Displays a member ledger that has already been loaded. On creation it binds the list view to the
 * static LedgerTask.ledgerItems through a LedgerAdapter, so the screen shows whatever that
 * list holds at that moment. The action bar gets a colored background and a white HTML title, and
 * a process-wide CrashHandler is installed if none is present. The options menu depends on how
 * AppConstants.userLevel compares with AppConstants.retailerLevel, and Back returns to MemberLedger
 * rather than to the previous screen.
 */
package com.brasavel;

import android.content.Intent;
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
import com.norvalia.soap.LedgerTask;
import com.brasavel.adapter.LedgerAdapter;
import com.brasavel.crash.CrashHandler;

public class MemberLedgerReport extends BaseActivity {
    ListView memberLedgerListView;

    @Override
    public void onBackPressed() {
        // When drawerLayout exists and its f check on the start edge is true, only a is called on
        // it and the screen stays; otherwise the user is sent to MemberLedger.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            Intent intent = new Intent(this, MemberLedger.class);
            // CLEAR_TOP finishes any activities above an existing MemberLedger in the task, so
            // going back does not pile up repeated ledger screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberledger_report);
        // The instanceof check keeps one CrashHandler per process even when this screen is created
        // again, instead of installing a new one each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberledger) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        memberLedgerListView = (ListView) findViewById(R.id.listmLedger);
        LedgerAdapter adapter = new LedgerAdapter(this, R.layout.ledger_custom_row, LedgerTask.ledgerItems);
        memberLedgerListView.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // A member whose level is at least the menu level gets menu_rt: for example, memberLevel 3
        // with menuLevel 2 inflates menu_rt, while memberLevel 1 gets only menu_signout.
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
        // Dismissing the shared progress indicator on pause keeps it from staying on screen after
        // the activity is left.
        BasePage.dismissProgress();
    }
}
