/*
 * Routes a tap in the reports menu to the matching screen by comparing the tapped row's title text
 * with string resources. Most matches start a new activity and finish ReportList so it does not
 * stay behind it; the discount matrix instead waits for a result with request code 20. Mini
 * statement fetches the last recharge details online, member list is loaded first and opened only
 * when it is non-empty, and member outstanding may first ask which wallet to use. The checks are
 * separate ifs rather than else-ifs, so every branch whose string equals the title runs.
 */
package com.brasavel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.OnlineDetail;
import com.ecommerce.modulelib.EcommerceModule;
import com.brasavel.crash.CrashHandler;
import com.crashlytics.android.Crashlytics;

class ReportListItemClickListener implements AdapterView.OnItemClickListener {

    final ReportList reportList;

    ReportListItemClickListener(ReportList reportList) {
        this.reportList = reportList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        // Each row must be a LinearLayout that contains a txtTitle TextView; any other row layout
        // would fail with a cast or null error here.
        LinearLayout clickeditem = (LinearLayout) view;
        TextView txt = (TextView) clickeditem.findViewById(R.id.txtTitle);
        String title = txt.getText().toString();

        // Matching is done on the displayed label text, so changing or translating one of these
        // strings changes which branch runs.
        if (title.equals(reportList.getResources().getString(R.string.lbl_myledger))) {
            Log.d("in ledger ", "" + title);
            // The intent is stored on reportList's shared intent field rather than in a local
            // variable, and every navigation branch below reuses that field.
            reportList.intent = new Intent(reportList, MyLedger.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        }

        if (title.equals(reportList.getResources().getString(R.string.lbl_memberledger))) {
            reportList.intent = new Intent(reportList, MemberLedger.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        }

        if (title.equals(reportList.getResources().getString(R.string.lbl_memberdiscledger))) {
            reportList.intent = new Intent(reportList, MemberDiscLedgerReportInput.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();
        }

        if (title.equals(reportList.getResources().getString(R.string.ministatement))) {

            try {
                // Connectivity is checked first; with no connection only the checkinternet error
                // dialog is shown and no request is made.
                boolean checknw = BasePage.isNetworkConnected(reportList);

                if (checknw) {

                    // The ten column names and ReportOpenCallback are passed to OnlineDetail, and
                    // that callback receives the outcome of the GetLastRecharge fetch.
                    OnlineDetail onlinedetail = new OnlineDetail(reportList, new ReportOpenCallback(this),
                            "TRNNO", "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE",
                            "OPRID", "STATUSMSG", "SERID", "SERTYPE");

                    onlinedetail.fetchOnlineDetail("GetLastRecharge");

                } else {
                    BasePage.showErrorDialog(reportList, reportList.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(reportList));
            }
        }
        if (title.equals(reportList.getResources().getString(R.string.trnreport))) {

            reportList.intent = new Intent(reportList, TransactionReportInput.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        }

        if (title.equals(reportList.getResources().getString(R.string.lbl_memberlst))) {

            // The loaded list is kept on reportList.memberList; a null or empty list shows
            // membernotfound instead of opening MemberList.
            reportList.memberList = reportList.loadMemberList();

            if (reportList.memberList != null && reportList.memberList.size() > 0) {

                reportList.intent = new Intent(reportList, MemberList.class);
                reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                reportList.startActivity(reportList.intent);
                reportList.finish();
            } else {
                BasePage.showErrorDialog(reportList, reportList.getResources().getString(R.string.membernotfound), R.drawable.error);
            }
        }
        if (title.equals(reportList.getResources().getString(R.string.discount_matrix))) {

            reportList.intent = new Intent(reportList, DiscountMatrix.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            // Unlike the other branches, ReportList is not finished here, so it stays open to
            // receive the result for request code 20.
            reportList.startActivityForResult(reportList.intent, 20);

        }

        if (title.equals(reportList.getResources().getString(R.string.topuprcv))) {
            reportList.intent = new Intent(reportList, TopupReceiveList.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        }

        if (title.equals(reportList.getResources().getString(R.string.topuplist))) {
            reportList.intent = new Intent(reportList, TopupList.class);
            reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            reportList.startActivity(reportList.intent);
            reportList.finish();

        }

        if (title.equals(reportList.getResources().getString(R.string.moutstanding))) {
            try {
                // With exactly two wallets the user chooses between Regular and DMR first; any
                // other count fetches outstanding for wallet 1 directly.
                if (ApiResponse.getWalletCount() == 2) {
                    final CharSequence[] items = {"Regular Wallet", "DMR Wallet"};
                    reportList.showWalletChooser(reportList, items);
                } else {
                    reportList.callMemberOutstanding(reportList, 1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
        if (title.equals(reportList.getResources().getString(R.string.offlineservices))) {

            try {
                // If startActivity throws ActivityNotFoundException, a generic error dialog is
                // shown instead of letting the tap crash the screen.
                reportList.intent = new Intent(reportList, OSerRptInput.class);
                reportList.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                reportList.startActivity(reportList.intent);
                reportList.finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.showErrorDialog(reportList, reportList.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        }

        if (title.equals(reportList.getResources().getString(R.string.prod_ord_status))) {
            EcommerceModule.showOrderStatus(reportList);

        }
    }
}
