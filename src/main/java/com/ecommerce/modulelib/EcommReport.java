/*
 * Shows the orders held in OrderStatusLoader.orderList as a list, with the same role-based options
 * menu and sign-out broadcast as the other ecommerce screens.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;
import com.ecommerce.modulelib.adapter.OrderAdapter;

public class EcommReport extends AppCompatActivity {
    OrderAdapter adapter;
    ListView reportList;

    /**
     * Finishes without calling super, so back always closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.ecomm_report_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        reportList = findViewById(ViewIds.ecomm_report_list);
        // Reads whatever OrderStatusLoader.orderList holds when the screen is created; if that
        // list is empty, no rows appear.
        adapter = new OrderAdapter(this, LayoutRes.ecomm_report_row, OrderStatusLoader.orderList);
        reportList.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a NumberFormatException is caught and logged; the method still returns true, so the
        // menu is shown.
        try {
            getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? MenuIds.menu_rt : MenuIds.menu_signout, menu);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Same dispatch as the home page: sign-out broadcasts drawer_menu and closes, recharge
        // status stays open, up closes, and other items are ignored.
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

    @Override
    protected void onPause() {
        super.onPause();
    }
}
