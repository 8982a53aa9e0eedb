/*
 * Builds the settings screen: a list of account actions whose length depends on the user's access
 * level and menu type, plus an options menu chosen by the same access test. onCreate first copies
 * the access levels from the API response into AppConstants, and the list and the menu then
 * compare those shared values. Item clicks go to SettingsItemClickListener, and back navigation
 * returns to HomePage.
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
import com.norvalia.model.ApiResponse;
import com.brasavel.adapter.ServiceListAdapter;
import com.brasavel.model.Item;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

// Settings List
public class settingList extends BaseActivity {

    // Menu items
    Item[] menuItems;

    // Change sms Pin Label
    String smsPinLabel;

    // Change Pwd Label
    String changePwdLabel;

    // Change Mobile Label
    String changeMobileLabel;

    // Change Theme Label
    String themeLabel;

    // My Details Label
    String myDetailsLabel;

    // Settings list view
    ListView reportList;

    @Override
    public void onBackPressed() {
        // When the drawer test passes, the drawer call handles back; otherwise this screen closes
        // and HomePage is started.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            finish();
            Intent intent=new Intent(settingList.this,HomePage.class);
            // CLEAR_TOP brings an already running HomePage in the task forward with everything
            // above it removed, instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);

        // Checked first so that recreating this activity does not install a new CrashHandler over
        // an existing one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        ActionBar bar = getSupportActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        bar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" +  getResources().getString(R.string.setting)  + "</font>"));

        try {
            // An empty level leaves the previous AppConstants values in place; a non-numeric one
            // throws, is logged, and keeps whatever was set before the failing parse.
            if ((ApiResponse.getAccessLevel().equalsIgnoreCase("")) || (ApiResponse.getMaxAccessLevel().equalsIgnoreCase("")))
                ;
            else {
                AppConstants.userLevel = Integer.parseInt(ApiResponse.getAccessLevel());
                AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getMaxAccessLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        smsPinLabel = getResources().getString(R.string.txt_changesmspin);
        changePwdLabel = getResources().getString(R.string.txt_changepwd);
        changeMobileLabel = getResources().getString(R.string.changemobileno);
        themeLabel = getResources().getString(R.string.changetheme);
        myDetailsLabel = getResources().getString(R.string.mydetails);

        reportList = (ListView) findViewById(R.id.list_report);

        // With userLevel 5 and retailerLevel 5 the test passes, and menu type "1" adds the
        // theme entry as a fifth item; every other case gets the same four items, so positions 0
        // to 3 never change.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            if (ApiResponse.getMenuType().equals("1")) {
                menuItems = new Item[]{
                        new Item(R.drawable.mydetails, myDetailsLabel),
                        new Item(R.drawable.changemoborange, changeMobileLabel),
                        new Item(R.drawable.changepassword, changePwdLabel),
                        new Item(R.drawable.changesmspin, smsPinLabel),
                        new Item(R.drawable.chngetheme, themeLabel)
                };
            } else {
                menuItems = new Item[]{
                        new Item(R.drawable.mydetails, myDetailsLabel),
                        new Item(R.drawable.changemoborange, changeMobileLabel),
                        new Item(R.drawable.changepassword, changePwdLabel),
                        new Item(R.drawable.changesmspin, smsPinLabel),
                };
            }
        } else {
            menuItems = new Item[]{
                    new Item(R.drawable.mydetails, myDetailsLabel),
                    new Item(R.drawable.changemoborange, changeMobileLabel),
                    new Item(R.drawable.changepassword, changePwdLabel),
                    new Item(R.drawable.changesmspin, smsPinLabel),
            };
        }

        ServiceListAdapter adapter = new ServiceListAdapter(settingList.this,
                R.layout.listview_item_row, menuItems);
        reportList.setAdapter(adapter);
        reportList.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuLayout;

        // Same comparison as in onCreate: equal or higher access gets menu_rt, lower access gets
        // only the sign-out menu.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            menuLayout = R.menu.menu_rt;
        } else {
            menuLayout = R.menu.menu_signout;
        }

        getMenuInflater().inflate(menuLayout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
        }
        // Returns true for every item, including ones that neither case handles.
        return true;
    }

}
