/*
 * Displays money-order outstanding data held statically in MoRequest. The total from
 * MoRequest.totalAmount goes into a text view, and MoRequest.moneyOrders fills a list through
 * OutstandingAdapter. Nothing is fetched here, so both values must be filled before this screen
 * starts, and it shows whatever they hold at onCreate. Like the other report screens, it colors
 * the action bar, installs a CrashHandler once per process, chooses its menu from the session
 * levels and returns to ReportList on Back.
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
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.soap.MoRequest;
import com.brasavel.adapter.OutstandingAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class MemberOutstanding extends BaseActivity {
    TextView outstandingTotalView;
    ListView outstandingListView;

    @Override
    public void onBackPressed() {
        // With drawerLayout present and its f check on the start edge true, only a is called on
        // it; the screen is not left.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            // The screen is finished first, then ReportList is started with CLEAR_TOP so an
            // existing instance is reused rather than duplicated.
            finish();
            Intent intent = new Intent(this, ReportList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberoutstanding);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.moutstanding) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        outstandingTotalView = (TextView) findViewById(R.id.txt_ttloutstanding);
        // This setText runs outside the try block below, so an exception here is not caught by it.
        outstandingTotalView.setText(MoRequest.totalAmount);

        outstandingListView = (ListView) findViewById(R.id.listMoutstanding);
        // Only the adapter creation and binding are guarded. On failure the error is printed and
        // sent to Crashlytics.logException, and the list stays empty while the total is still shown.
        try {

            OutstandingAdapter adapter = new OutstandingAdapter(this, R.layout.moutstanding_custom_layout, MoRequest.moneyOrders);
            outstandingListView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // The comparison is inclusive: memberLevel 4 with menuLevel 4 gets menu_rt, and
        // memberLevel 3 with menuLevel 4 gets menu_signout.
        if (accountType >= menuLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item id is ignored, but true is returned for it as well.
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
        // The progress indicator is dismissed on pause so it cannot remain after the screen is
        // left.
        BasePage.dismissProgress();
    }
}
