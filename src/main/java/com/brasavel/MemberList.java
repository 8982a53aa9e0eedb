/*
 * Shows the members returned by loadMemberList in a list view, using MemberAdapter with the
 * memberlist_custom_row layout for each row. onCreate sets up the action bar and the crash handler
 * first. It then fetches and binds the data inside a try block, so a failure is printed, passed to
 * Crashlytics.logException and leaves the list empty instead of closing the screen. Back returns to ReportList,
 * and the menu and pause handling match the other report screens.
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
import com.norvalia.model.MemberInfo;
import com.brasavel.adapter.MemberAdapter;
import com.brasavel.crash.CrashHandler;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

public class MemberList extends BaseActivity {
    ListView memberListView;

    @Override
    public void onBackPressed() {
        // If drawerLayout exists and its f check on the start edge is true, a is called on it and
        // nothing else happens.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            // finish runs before the new intent is started; together with CLEAR_TOP this removes
            // this screen and brings an existing ReportList forward instead of stacking another
            // one.
            finish();
            Intent intent = new Intent(this, ReportList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberlist);
        // Installing the handler only when the current default is not already a CrashHandler
        // avoids replacing it every time this screen is recreated.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberlst) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        ArrayList<MemberInfo> dataModels;
        // This empty list is replaced by loadMemberList's result. The adapter is set inside the
        // try, so if that call throws, no adapter is bound at all.
        dataModels = new ArrayList<>();
        memberListView = (ListView) findViewById(R.id.listMemberlist);
        try {

            dataModels = loadMemberList();
            MemberAdapter adapter = new MemberAdapter(this, R.layout.memberlist_custom_row, dataModels);
            memberListView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // Members at or above the menu level get menu_rt; for example, memberLevel 2 with
        // menuLevel 2 inflates menu_rt, and memberLevel 1 gets menu_signout.
        if (accountType >= menuLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids other than sign-out and recharge status fall through, yet true is still returned, so
        // every item counts as handled here.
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
        // The shared progress indicator is dismissed when the screen pauses so it does not outlive
        // it.
        BasePage.dismissProgress();
    }
}
