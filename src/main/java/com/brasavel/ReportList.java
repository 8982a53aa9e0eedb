/*
 * Menu of reports, opened from the home grid. Each row shows a report title, and a tap goes to
 * ReportListItemClickListener, which matches the title and opens the report. Members whose level
 * is below the retailer level (distributors) also get the down-line reports. The member outstanding
 * report may first ask for a wallet: the chooser's OK calls onSelected. Back returns to HomePage.
 */
package com.brasavel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.MemberInfo;
import com.norvalia.soap.MoRequest;
import com.brasavel.adapter.ServiceListAdapter;
import com.brasavel.listener.Listener;
import com.brasavel.model.Item;

import java.util.ArrayList;

public class ReportList extends BaseActivity implements Listener {

    Intent intent;
    ArrayList<MemberInfo> memberList;

    @Override
    public void onBackPressed() {
        finish();
        Intent home = new Intent(this, HomePage.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_reports) + "</font>"));

        int[] titles = AppConstants.userLevel >= AppConstants.retailerLevel
                ? new int[]{R.string.lbl_myledger, R.string.ministatement, R.string.trnreport, R.string.discount_matrix,
                R.string.topuprcv, R.string.offlineservices, R.string.prod_ord_status}
                : new int[]{R.string.lbl_myledger, R.string.lbl_memberledger, R.string.lbl_memberdiscledger, R.string.ministatement,
                R.string.trnreport, R.string.lbl_memberlst, R.string.discount_matrix, R.string.topuprcv, R.string.topuplist,
                R.string.moutstanding, R.string.offlineservices, R.string.prod_ord_status};
        Item[] rows = new Item[titles.length];
        for (int i = 0; i < titles.length; i++) {
            rows[i] = new Item(R.drawable.reports, getResources().getString(titles[i]));
        }

        ListView reportListView = (ListView) findViewById(R.id.list_report);
        reportListView.setAdapter(new ServiceListAdapter(this, R.layout.listview_item_row, rows));
        reportListView.setOnItemClickListener(new ReportListItemClickListener(this));
    }

    /**
     * Fetches the outstanding of every down-line member for the wallet (1 regular, 2 DMR);
     * MemberOutstandingCallback then opens MemberOutstanding.
     */
    void callMemberOutstanding(Context context, int walletIndex) {
        if (BasePage.isNetworkConnected(context)) {
            new MoRequest(context, new MemberOutstandingCallback(this, this), "", walletIndex, "MEMBERID", "MEMBERCODE", "FIRMNAME",
                    "REFILL", "RECEIVED", "DEBIT", "OUTSTANDING").submit("GetMemberOutstanding");
        } else {
            BasePage.showErrorDialog(context, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    @Override
    public void onSelected(int position) {
        callMemberOutstanding(this, position);
    }

    @Override
    public void onCleared() {
    }
}
