/*
 * Shows member discount ledger rows taken from the static LedgerTask.ledgerItems list. This screen
 * sends no request, so whatever last filled that list decides what is shown. The adapter is built
 * once in onCreate. The menu offers recharge status and sign-out.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.LedgerTask;
import com.brasavel.adapter.LedgerAdapter;
import com.brasavel.crash.CrashHandler;

public class MemberDiscLedgerReport extends BaseActivity {
    ListView ledgerList;

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        // When drawerLayout is null or f returns false, this reopens MemberDiscLedgerReportInput
        // and finishes this screen. Otherwise a is called and the screen stays.
        if (drawerLayout == null || !drawerLayout.isDrawerOpen(Gravity.START)) {
            Intent intent = new Intent(this, MemberDiscLedgerReportInput.class);
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
            return;
        }
        this.drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.memberledger_report);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        android.support.v7.app.ActionBar p = getSupportActionBar();
        p.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        // Html.fromHtml turns the font tag into a white title.
        p.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberdiscledger) + "</font>"));
        this.ledgerList = (ListView) findViewById(R.id.listmLedger);
        this.ledgerList.setAdapter(new LedgerAdapter(this, R.layout.ledger_custom_row, LedgerTask.ledgerItems));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users whose userLevel is at least retailerLevel get menu_rt; everyone else gets menu_signout.
        getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? R.menu.menu_rt : R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unmatched item ids fall through the switch and still return true.
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BasePage.dismissProgress();
    }
}
