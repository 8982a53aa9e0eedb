/*
 * Shows the top-up requests held in TopupRequestListLoader.topupProducts in an expandable list, and shows
 * the server reply from ApiResponse when its result callback fires. The adapter is kept in a
 * static field so refreshAdapter can redraw the list from outside without a reference to the
 * activity.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.callback.RefreshCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TopupRequestListLoader;
import com.crashlytics.android.Crashlytics;
import com.brasavel.adapter.TopupRequestAdapter;

public class TopupRequestList extends BaseActivity implements RefreshCallback {

    /**
     * Static and assigned only in onCreate, so refreshAdapter throws a NullPointerException if it
     * is called before this screen has been created.
     */
    private static TopupRequestAdapter expandableAdapter;

    @Override
    public void onBackPressed() {
        // Closes an open drawer first; otherwise leaves and returns to HomePage with CLEAR_TOP.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent i = new Intent(this, HomePage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuprequestlist);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprequestlist) + "</font>"));

        ExpandableListView expLV = (ExpandableListView) findViewById(R.id.exp_list);
        // Built over the shared list; refreshAdapter tells it that the data changed.
        expandableAdapter = new TopupRequestAdapter(this, TopupRequestListLoader.topupProducts);
        expLV.setAdapter(expandableAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            MenuInflater menuInflater = getMenuInflater();

            if (AppConstants.userLevel >= AppConstants.retailerLevel)
                menuInflater.inflate(R.menu.menu_rt, menu);
            else
                menuInflater.inflate(R.menu.menu_signout, menu);
            // Both paths return true, so a menu result is always reported; a NumberFormatException
            // is only logged.
            return true;
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_signout:
                logout(TopupRequestList.this);
                break;

            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        return true;
    }

    @Override
    public void refresh() {
        // Status "0" shows the message in a dialog whose OK button is handled by
        // TopupRequestListDialogListener; any other status shows the message as an error.
        if (ApiResponse.getStatus().equals("0")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle(R.string.app_name);
            builder2.setMessage(ApiResponse.getMessage());
            builder2.setPositiveButton("OK", new TopupRequestListDialogListener(this));
            builder2.show();
        } else {
            BasePage.showErrorDialog(this, ApiResponse.getMessage(), R.drawable.error);
        }

    }

    public static void refreshAdapter() {
        expandableAdapter.notifyDataSetChanged();
    }
}
