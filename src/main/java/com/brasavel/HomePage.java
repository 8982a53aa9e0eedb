/*
 * Main screen after login: it shows the firm name and balance in the action bar, a grid of
 * services and a footer with the pending text. onCreate parses the level code and limit from the
 * session. When the code reaches the limit it loads the operator and service list; otherwise it
 * loads the member list. Each load runs once per BaseActivity flag, and the grid is then built
 * from AppConstants.serviceList. A local broadcast on "home_bal_update" refreshes the balance, and
 * refresh reports a request's outcome in a dialog.
 */
package com.brasavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.LoginPage;
import com.norvalia.callback.RefreshCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.MListTask;
import com.norvalia.soap.OperatorListLoader;
import com.brasavel.adapter.GridRowAdapter;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

public class HomePage extends BaseActivity implements RefreshCallback {
    /**
     * These fields are static, so they are shared by every HomePage instance, and updateBalance
     * can refresh the bar using whatever context it is given.
     */
    static TextView footerView;
    static String appVersion, balance;
    static ActionBar actionBar;
    GridRowAdapter gridAdapter;
    GridView gridView;
    RelativeLayout rootLayout;
    DatabaseHelper dbHelper;

    /**
     * Registered under "home_bal_update" in onCreate and onResume, and unregistered in onPause.
     */
    private BroadcastReceiver balanceReceiver = new HomePageReceiver(this);

    @Override
    public void refresh() {
        // Status code "0" means success: the server message goes into a dialog with an OK button
        // handled by HomeDismissListener, and a balance update is sent. Any other code shows the
        // message as an error.
        if (ApiResponse.getStatusCode().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getStatusMessage());
            builder.setPositiveButton("OK", new HomeDismissListener(this));
            BasePage.sendBalanceUpdate(this);
            builder.show();
        } else {
            BasePage.showErrorDialog(this, ApiResponse.getStatusMessage(), R.drawable.error);
        }
    }

    public void updateBalance(Context context) {
        try {
            // actionBar stays null until onCreate has set it, and in that case nothing is updated;
            // any exception is only printed, so a failed refresh leaves the old title in place.
            if (actionBar != null) {
                balance = ApiResponse.getBalance();
                actionBar.setSubtitle(Html.fromHtml("<font color='#FFFFFF'>" + context.getResources().getString(R.string.bal) + ": " + balance + "</font>"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // When there is no drawer, or the drawer check at START fails, back shows an exit
            // prompt instead, and the yes choice is handled by HomePageLogoutListener.
            HomePage homePage = this;
            AlertDialog.Builder builder = new AlertDialog.Builder(homePage);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Do you want to exit?");
            builder.setNegativeButton(android.R.string.no, null);
            builder.setPositiveButton(android.R.string.yes, new HomePageLogoutListener(this));
            builder.create().show();
        }
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState the saved state Bundle, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepage);

        // A CrashHandler is installed only when the current default handler is not already one, so
        // recreating the screen does not stack handlers.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        actionBar = getSupportActionBar();

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        String retailer = ApiResponse.getFirmName();
        balance = ApiResponse.getBalance();

        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + retailer + "</font>"));

        updateBalance(this);


        enableNetworkReceiver(this);

        dbHelper = new DatabaseHelper(this);

        BasePage.registerLocalReceiver(this, balanceReceiver, "home_bal_update");


        appVersion = "1.7";
        gridView = (GridView) findViewById(R.id.gridView1);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        footerView = (TextView) findViewById(R.id.home_foter);

        footerView.setSelected(true);
        footerView.setSingleLine(true);
        String pending_value = BaseActivity.pendingValue;
        footerView.setText(pending_value);

        try {
            // Both values must be non-empty before they are parsed; a non-numeric value leaves
            // AppConstants.userLevel and retailerLevel unchanged and shows the numberformaterror
            // toast.
            if (!ApiResponse.getUserLevel().equalsIgnoreCase("") && !ApiResponse.getRetailerLevel().equalsIgnoreCase("")) {
                AppConstants.userLevel = Integer.parseInt(ApiResponse.getUserLevel());
                AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRetailerLevel());

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Toast.makeText(this, getResources().getString(R.string.numberformaterror),
                    Toast.LENGTH_LONG).show();
        }


        try {
            // The level comparison picks the path: at or above the limit, news, the operator list
            // and the version check run; below it, news, the member list and the version check
            // run.
            if (AppConstants.userLevel >= AppConstants.retailerLevel) {
                if (BaseActivity.paymentEnabled) {
                    fetchNewsList(this);

                    dbHelper.clearTable(DatabaseHelper.operatorListTable);
                    Cursor res = dbHelper.selectAll(DatabaseHelper.operatorListTable);
                    boolean operatorListEmpty = res == null || res.getCount() <= 0;
                    if (res != null) {
                        res.close();
                    }
                    if (operatorListEmpty) {
                        OperatorListLoader operatorlist = new OperatorListLoader(this, new HomePageEmptyListener(this),
                                "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE", "SERVICEMODE", "OPERATORID", true);
                        operatorlist.start("GetServiceList");
                    }

                    checkAppVersion(this, appVersion);
                    // Clearing paymentEnabled after the work means these loads run only once,
                    // until something sets the flag again.
                    BaseActivity.paymentEnabled = false;

                }

                // The service list is rebuilt only when it is missing, because the grid adapter
                // below is built from it.
                if (AppConstants.serviceList == null) {
                    LoginPage.initServiceMaps();
                    LoginPage.buildServiceList();
                }
            } else {
                if (BaseActivity.walletEnabled) {


                    fetchNewsList(this);

                    try {

                        MListTask mlist = new MListTask(this, new HomePageListListener(this), "FIRMNAME",
                                "MEMBERNAME", "MOBILENO", "COMMISSION",
                                "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL");

                        mlist.start("GetMemberList");

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    checkAppVersion(this, appVersion);
                    // Clearing walletEnabled keeps the member list fetch and the version check
                    // from repeating on later onCreate calls.
                    BaseActivity.walletEnabled = false;

                }

                if (AppConstants.serviceList == null) {
                    LoginPage.initServiceMaps();
                    LoginPage.buildServiceList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The adapter is given AppConstants.serviceList as it stands at this point, together with
        // rootLayout.
        gridAdapter = new GridRowAdapter(this, R.layout.gridview_row,
                AppConstants.serviceList, rootLayout);
        gridAdapter.notifyDataSetChanged();

        gridView.setAdapter(gridAdapter);

        try {
            // A failure while loading the state list is only printed, so the rest of the screen
            // still finishes setting up.
            loadStateList(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        footerView.setOnClickListener(new NewsClickListener(this));
    }

    /**
     * Creates options menu at the top
     *
     * @param menu the Menu where items should be added
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            // Uses the same level-code-against-limit comparison as onCreate to choose which of the
            // two menus to inflate.
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles action bar item clicks.
     *
     * @param menuItem the MenuItem clicked
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.action_signout:
                logout(this);
                break;
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            default:
                break;
        }
        // Returns true for every item, including ones not listed here, so every selection is
        // reported as handled.
        return true;
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered so broadcasts stop while paused, and any progress dialog is
        // dismissed so it does not outlive the visible screen.
        BasePage.unregisterLocalReceiver(this, balanceReceiver);
        BasePage.dismissProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Register the balance broadcast receiver
        BasePage.registerLocalReceiver(this, balanceReceiver, "home_bal_update");
        super.onResume();
    }
}
