/*
 * Shows the offline service choices (electricity, gas and internet) as an icon list, and passes
 * taps on a row to OfflineServiceClickListener. onCreate installs the crash handler, styles the
 * action bar and reads the three labels from resources. It then builds serviceItems in a fixed
 * order and binds it to the list through ServiceListAdapter. The options menu depends on the
 * shared member level, and back navigation returns to HomePage.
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

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.brasavel.adapter.ServiceListAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.model.Item;

public class OfflineServicesOption extends BaseActivity
{
    ListView reportList;
    String gasLabel, electricityLabel, internetLabel;

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer. Only when the drawer is closed or absent
        // does it return to HomePage: FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomePage in the
        // task and removes the activities above it, and finish() drops this screen too.
        if (drawerLayout != null && (drawerLayout.isDrawerOpen(Gravity.START)))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is replaced only when it is not already a CrashHandler, so reopening
        // this screen does not install a fresh handler every time.
        if (!(oldHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        // Html.fromHtml renders the font tag, so the title shows in white over the status-bar
        // coloured background.
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.offlineservices) + "</font>"));

        this.gasLabel = this.getResources().getString(R.string.gas);
        this.electricityLabel = this.getResources().getString(R.string.electricity);
        this.internetLabel = this.getResources().getString(R.string.internet);

        reportList = (ListView) findViewById(R.id.list_report);

        // The array order sets the row order: position 0 is electricity, 1 is gas, 2 is internet.
        // Anything that maps a clicked position to a service depends on this order.
        serviceItems = new Item[] {
                new Item(R.drawable.electricity, electricityLabel),
                new Item(R.drawable.gas, gasLabel),
                new Item(R.drawable.internet, internetLabel)
        };

        ServiceListAdapter myadapter = new ServiceListAdapter(OfflineServicesOption.this, R.layout.listview_item_row, serviceItems);
        reportList.setAdapter(myadapter);

        reportList.setOnItemClickListener(new OfflineServiceClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users whose userLevel is at least retailerLevel get menu_rt, and everyone else gets
        // menu_signout. For example, levels 3 and 2 pick menu_rt, while 1 and 2 pick menu_signout.
        getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? R.menu.menu_rt : R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ids included, so every selection counts as handled.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the shared progress dialog whenever this screen is paused, so it does not
        // outlive the screen that showed it.
        BasePage.dismissProgress();
    }

    /**
     * Stays null until onCreate fills it, which happens before the adapter is built.
     */
    Item[] serviceItems;

}
