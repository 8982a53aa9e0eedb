/*
 * Shows the voucher list returned by the last voucher report request, using the static
 * VoucherReportLoader.vouchers collection as the adapter's data. The screen makes no request of its
 * own. Back navigation returns to VoucherReportsInput and passes along the caller name received in
 * the launching intent. That lets the input screen route its own back press correctly.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.VoucherReportLoader;
import com.brasavel.adapter.VoucherAdapter;
import com.brasavel.crash.CrashHandler;

public class VoucherReports extends BaseActivity {
    ListView voucherListView;
    VoucherAdapter voucherAdapter;
    /**
     * Name of the screen that opened the input page. It is received here only so it can be handed
     * back on return.
     */
    String activityName=null;
    /**
     * Closes the drawer first. Otherwise it reopens VoucherReportsInput with CLEAR_TOP and the
     * original activity_name, so that screen's back handling still knows its caller.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent;
            intent = new Intent(VoucherReports.this, VoucherReportsInput.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activity_name", activityName);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherreports);
        // Installs CrashHandler only if it is not already the default handler, so repeated
        // onCreate calls do not wrap it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle((Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_vouchersummary) + "</font>")));
        Intent in=getIntent();
        activityName=in.getStringExtra("activity_name");

        voucherListView = (ListView) findViewById(R.id.listVoucher);

        // The list shows whatever VoucherReportLoader.vouchers holds right now. It must already be
        // filled by GetVoucherReport before this screen opens.
        voucherAdapter = new VoucherAdapter(this, R.layout.voucher_custom_row, VoucherReportLoader.vouchers);
        voucherListView.setAdapter(voucherAdapter);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Members at or above retailerLevel get menu_rt; others only sign-out.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }




    /**
     * Always returns true, even for items not listed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                fetchLastRecharge(VoucherReports.this);
                break;

            case R.id.action_signout:
                logout(VoucherReports.this);
                break;
        }

        return true;

    }
    /**
     * Dismisses any leftover progress dialog when the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();

    }

}
