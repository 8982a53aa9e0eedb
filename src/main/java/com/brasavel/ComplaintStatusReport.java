/*
 * Shows complaint statuses in a list: onCreate installs the crash handler if needed, colours the
 * action bar, and binds ComplaintAdapter with the complaint_status_custom_row layout to the shared
 * static CmpStatusTask.cmpStatusList. That list therefore has to be filled before this screen is
 * opened. The menu refreshes the rank values from ApiResponse before choosing between two menus,
 * and back returns to ComplaintStatus.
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
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.CmpStatusTask;
import com.brasavel.adapter.ComplaintAdapter;
import com.brasavel.crash.CrashHandler;

public class ComplaintStatusReport extends BaseActivity {

    ListView ComplaintstatusListView;


  @Override
  public void onBackPressed()
  {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      // Back leads to ComplaintStatus, not HomePage, and CLEAR_TOP drops the screens above an
      // existing instance of it.
      Intent pmactivity = new Intent(this, ComplaintStatus.class);
      pmactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(pmactivity);
      finish();
    }
  }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_statusreport);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ComplaintStatusReport.this));
        }
        /* Change ActionBar color start ***************/
        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_complaint_status) + "</font>"));
        /* Change ActionBar color end ***************/
        ComplaintstatusListView = (ListView) findViewById(R.id.listComplaintStatus);
        // The static list is read once here, when the screen is created.
        ComplaintAdapter adapter = new ComplaintAdapter(
                ComplaintStatusReport.this, R.layout.complaint_status_custom_row,
                CmpStatusTask.cmpStatusList);
        ComplaintstatusListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both ranks are stored back into AppConstants for other screens; Integer.parseInt throws
        // NumberFormatException on empty or non-numeric text, and nothing here catches it.
        AppConstants.userLevel = Integer.parseInt(ApiResponse.getCurrentRank());
        AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRequiredRank());

        // For example, userLevel 3 and retailerLevel 2 inflate menu_rt, while userLevel 1 gives
        // menu_signout.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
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

            default:
                break;
        }
        // True is returned for every item, including unhandled ones.
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();
    }
}
