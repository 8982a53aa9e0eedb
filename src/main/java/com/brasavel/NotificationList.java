/*
 * Opens a notification list screen and, only when a network is connected, starts an OtpLoader
 * request for "GetNotificationsList" whose NotificationListCallback is given this activity to fill the
 * list. The menu and back behaviour match the other report screens: the retailer or sign-out menu
 * is chosen by member type, and back closes the drawer first, otherwise returning to HomePage.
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
import com.norvalia.BasePage;
import com.norvalia.soap.OtpLoader;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class NotificationList extends BaseActivity {

    ListView listView;

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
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

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.notification_txt) + "</font>"));
        // No adapter is set here, so the list stays empty until the callback supplies data.
        this.listView = ((ListView) findViewById(R.id.list_report));

        try {
            // When offline, no request is made and the screen stays empty without any message.
            if (BasePage.isNetworkConnected(this)) {
                new OtpLoader(this, new NotificationListCallback(this)).start("GetNotificationsList");
            }
        } catch (Exception e) {
            // If starting the request fails, the error is printed and reported, and the screen
            // stays open with an empty list.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same threshold as the other screens: a userLevel at or above retailerLevel
        // picks menu_rt, and anything lower picks menu_signout.
        int menuLayout = AppConstants.userLevel >= AppConstants.retailerLevel ? R.menu.menu_rt : R.menu.menu_signout;
        getMenuInflater().inflate(menuLayout, menu);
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
        return true;
    }
}
