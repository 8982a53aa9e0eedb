/*
 * Handles taps on navigation drawer rows by reading the text of the row's title view and branching
 * on it. The balance row starts a GetBalance request when online, and the click-to-call row starts
 * GetClickToCallCounter or shows a no-internet dialog. The sync row shows progress and, depending
 * on the user level, builds and starts list loaders. Any other title is sent as a local
 * "drawer_menu" broadcast carrying the title under "menu_name".
 */
package com.norvalia;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.GroupListRequest;
import com.norvalia.soap.MListTask;
import com.norvalia.soap.News;
import com.norvalia.soap.OperatorListLoader;
import com.norvalia.soap.PatternFetcher;
import com.norvalia.soap.PaymentModeFetcher;
import com.norvalia.soap.TaskRequest;
import com.norvalia.soap.TransactionRequest;
import com.crashlytics.android.Crashlytics;
import android.support.v4.content.LocalBroadcastManager;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity that owns the drawer; it supplies resources, the drawer layout and the fields the
     * sync branch fills.
     */
    final BasePage basePage;

    DrawerItemClickListener(BasePage page) {
        this.basePage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        View v = view;
        // Assumes every drawer row is a LinearLayout holding a TextView with id title; matching is
        // on its visible text, so each label must equal the compared string exactly.
        LinearLayout ll = (LinearLayout) v;
        TextView bt = (TextView) ll.findViewById(R.id.title);

        String strTag = bt.getText().toString();

        if (strTag.equals(basePage.getResources().getString(R.string.balance))) {
            basePage.drawerLayout.closeDrawer(Gravity.START);

            try {
                // When offline, this branch does nothing further: no dialog is shown, unlike the
                // other two branches.
                if (BasePage.isNetworkConnected(basePage)) {

                    TransactionRequest objBal = new TransactionRequest(basePage, new BalanceCallback(basePage), "", 0.00, 0, "", "", "BALANCE", "DISCOUNT", "TRUE");
                    objBal.execute("GetBalance");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        } else if (strTag.equals(basePage.ctcRequestLabel)) {
            // This label comes from a field on the page rather than a resource string.
            basePage.drawerLayout.closeDrawer(Gravity.START);

            try {
                if (BasePage.isNetworkConnected(basePage)) {
                    TaskRequest mTask = new TaskRequest(basePage, new ConfirmDialogResultHandler(this), "", "");
                    mTask.execute("GetClickToCallCounter");
                } else {
                    BasePage.showErrorDialog(basePage, basePage.getResources().getString(R.string.checkinternet), R.drawable.error);
                }

            } catch (Exception e) {

                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else if (strTag.equals(basePage.getResources().getString(R.string.syncuser))) {
        	
        	basePage.drawerLayout.closeDrawer(Gravity.START);
            // Progress is skipped if the activity is finishing; this method dismisses it only in
            // the catch block below.
            if (!basePage.isFinishing()) {
                BasePage.showProgress(basePage);
            }
            
            try {

                if (BasePage.isNetworkConnected(basePage)) {
                    basePage.session = new SessionManage(basePage);
                    new LoginPage(basePage);
                    // User level "1" or "2" builds five loaders (PatternFetcher, GroupListRequest,
                    // MListTask, PaymentModeFetcher, News) into basePage fields; any other value
                    // builds News and a service-list loader. A null level throws on equals and is
                    // handled by the catch block.
                    String flag1key=ApiResponse.getUserLevel();
                    if(flag1key.equals("1") ||flag1key.equals("2")){
                        basePage.paymentData = new PatternFetcher(basePage, new GroupListHandler(this), "PATTERNID", "PATTERNNAME");
                        basePage.serviceData = new GroupListRequest(basePage, new MemberListHandler(this), "GROUPID", "GROUPNAME");
                        basePage.wallet = new MListTask(basePage, new PaymentModeListHandler(this), "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL");
                        basePage.dataHolder = new PaymentModeFetcher(basePage, new NewsListHandler(this), "ID", "NAME", false);
                        basePage.moneyData = new News(basePage, new NewsBroadcaster(this));
                        // Only the pattern list request is started here; the other four loaders
                        // are just constructed and kept in basePage fields.
                        basePage.paymentData.start("GetPatternList");
                    }else {
                        basePage.moneyData = new News(basePage, new BalanceNewsBroadcaster(this));
                        // This loader is started at once and not kept in any field.
                        new OperatorListLoader(basePage, new ServiceListHandler(this), "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE", "SERVICEMODE", "OPERATORID", false).start("GetServiceList");
                    }

                } else {
                    BasePage.showErrorDialog(basePage, basePage.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
            }
            
        }else {
            // The title text is the whole message, so receivers must compare against the same
            // label string.
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", strTag);
            LocalBroadcastManager.getInstance(basePage).sendBroadcast(intent);
        }
    }
}
