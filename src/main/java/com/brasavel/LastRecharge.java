/*
 * Lists recent transactions from the shared OnlineDetail.detailList through a TransactionAdapter,
 * with the button row hidden. The caller's "returnPage" extra decides where the back key goes. The
 * menu offers recharge status or sign-out depending on user level.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.adapter.TransactionAdapter;
import com.norvalia.soap.OnlineDetail;
import com.brasavel.crash.CrashHandler;

public class LastRecharge extends BaseActivity {

    ListView reportList;
    TransactionAdapter rechargeAdapter;
    /**
     * Read once from the intent in onCreate; the back key acts on the values "home" and "report".
     */
    String returnPage;
    LinearLayout buttonLayout;

    @Override
    public void onBackPressed() {
        // If the drawer check passes, only the drawer is acted on. Otherwise the screen finishes
        // first, then opens HomePage for "home" or ReportList for "report", both with CLEAR_TOP;
        // any other value only closes this screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            this.finish();
            if(returnPage.equals("home"))
            {
                Intent mainMenu = new Intent(this, HomePage.class);
                mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainMenu);
            }
            else if(returnPage.equals("report"))
            {
                Intent il = new Intent(this, ReportList.class);
                il.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(il);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.lastrecharge_report);
        // Installs CrashHandler only when the current default handler is not already one, so
        // relaunching does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.ministatement) + "</font>"));
        returnPage = getIntent().getStringExtra("returnPage");
        reportList = (ListView) findViewById(R.id.listLastRecharge);
        buttonLayout = (LinearLayout) findViewById(R.id.btnLayout);
        // The layout's button row is not used on this screen.
        buttonLayout.setVisibility(View.GONE);
        // The adapter gets the shared static list as it is at creation; this class never reloads
        // it.
        rechargeAdapter = new TransactionAdapter(this, R.layout.trnreport_custom_row, OnlineDetail.detailList);
        reportList.setAdapter(rechargeAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users at or above retailer level get menu_rt; lower levels get only menu_signout.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Every item, handled or not, returns true and is treated as consumed.
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
            default:
                return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Dismisses any BasePage progress dialog still showing when the screen leaves the
        // foreground.
        super.onPause();
        BasePage.dismissProgress();
    }
}
