/*
 * Lets a user record a voucher against a member chosen from an autocomplete list. onCreate binds
 * the views, sets the voucher date to today, loads the member list and attaches click listeners
 * that live in separate classes. Those listeners reach this activity through the constructor
 * argument and through the static date fields. Wallet selection arrives through onSelected, which
 * reloads the chosen member's outstanding figures with a GetMemberOutstanding request.
 */
package com.brasavel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.MemberRecord;
import com.norvalia.soap.MoRequest;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntry extends BaseActivity implements Listener {

    EditText refNoField;
    EditText amountField;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    /**
     * Static so the date listener classes can set the text without holding this instance; it is
     * replaced each time onCreate runs.
     */
    static TextView voucherDateView;
    TextView balanceView;
    /**
     * Today's date, with the month stored 1-based (January is 1).
     */
    static int currentYear, currentMonth, currentDay;
    /**
     * The date the user picked, 1-based month, starting at today; shared statically with the date
     * picker listeners.
     */
    static int selectedYear, selectedMonth, selectedDay;
    Button submitButton;

    String currentDateText;
    String dateFormatText;
    String selectedDateText;

    TextView topupNameView;
    TextView topupMobileView;
    TextView topupBalanceView;
    TextView topupOutstandingView;
    TextView topupMemberCodeView;
    LinearLayout topupLayout;

    AutoCompleteTextView memberSearchView;
    ArrayList<MemberRecord> memberList = null;
    FirmAdapter memberAdapter;

    TextView removeVoucherView;
    EditText remarksField;
    int amount;
    String amountText="";
    String refNo="";
    String remarks="";
    String voucherDate="";
    String memberOutstandingKey="";


    boolean loadingFlag=false;


    /**
     * Only runs the request when a network is present, else shows the no-internet dialog. The
     * request carries memberOutstandingKey, the wallet id and the column names to read back.
     * VoucherBalanceCallback handles the reply. The context argument is not read; the activity
     * itself is used throughout.
     */
    private void loadMemberOutstanding(Context context, int walletId){
        if (BasePage.isNetworkConnected(this)) {
            MoRequest tr = new MoRequest(this, new VoucherBalanceCallback(this), memberOutstandingKey, walletId, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL","RECEIVED","DEBIT", "OUTSTANDING");
            tr.submit("GetMemberOutstanding");
        } else {
            BasePage.showErrorDialog(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }

    }

    /**
     * The index argument is ignored: the reload always uses the inherited selectedWalletIndex. Any
     * exception is printed and swallowed, so a failed reload leaves the screen as it was.
     */
    @Override
    public void onSelected(int i) {
        try {
            loadMemberOutstanding(this, selectedWalletIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCleared() {

    }


    /**
     * A first back press closes an open drawer. Otherwise it returns to HomePage with CLEAR_TOP,
     * which removes activities above an existing HomePage, then finishes this one.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent;
            intent = new Intent(VoucherEntry.this, HomePage.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherentry);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle((Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_voucher) + "</font>")));

        // Defaults to wallet 1 before any wallet callback can change it, so onSelected has a value
        // to send.
        selectedWalletIndex=1;
        memberSearchView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        refNoField = (EditText) findViewById(R.id.refno);
        amountField = (EditText) findViewById(R.id.voucher_amount);
        remarksField = (EditText) findViewById(R.id.voucher_remarks);
        voucherDateView = (TextView) findViewById(R.id.setVoucherdate);
        submitButton = (Button) findViewById(R.id.voucher_button);
        removeVoucherView = (TextView) findViewById(R.id.removeVoucher);
        balanceView = (TextView) findViewById(R.id.txt_bal);
        topupLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        // The member summary block starts hidden.
        topupLayout.setVisibility(View.GONE);
        topupNameView = (TextView) findViewById(R.id.topup_name);
        topupOutstandingView = (TextView) findViewById(R.id.topup_outstanding);
        topupMobileView = (TextView) findViewById(R.id.topup_mob);
        topupBalanceView = (TextView) findViewById(R.id.topup_bal);
        topupMemberCodeView = (TextView) findViewById(R.id.topup_mcode);
        // Focus starts on member search, since a member is chosen before the other fields matter.
        memberSearchView.requestFocus();


        memberList = new ArrayList<MemberRecord>();

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so March comes back as 2 and is stored as 3.
        currentMonth = (calendar.get(Calendar.MONTH) + 1);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        // Built without zero padding: day 5 of month 3 gives "5/3/" followed by the year.
        currentDateText = selectedDay + "/" + selectedMonth + "/" + selectedYear;
        voucherDateView.setText(currentDateText);


        // loadMembers may return null. In that case no adapter is attached and the search box
        // gives no suggestions. Suggestions appear only after 3 typed characters.
        memberList = loadMembers(this,"");
        if (memberList != null) {
            memberAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, memberList);
            memberSearchView.setThreshold(3);
            memberSearchView.setAdapter(memberAdapter);
        }


        // Each listener gets this activity so it can read the fields and call back into it.
        removeVoucherView.setOnClickListener(new OpenVoucherReportsListener(this));
        memberSearchView.setOnItemClickListener(new VoucherItemClickListener(this));
        voucherDateView.setOnClickListener(new VoucherDateClickListener(this));
        submitButton.setOnClickListener(new VoucherSubmitClick(this));


    }






    /**
     * Members at or above retailerLevel get the menu_rt menu; others get only the sign-out menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }




    /**
     * Returns true for every item, including ones not handled here, so the click is always
     * consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
             case R.id.action_recharge_status:
                fetchLastRecharge(VoucherEntry.this);
                break;

             case R.id.action_signout:
                logout(VoucherEntry.this);
                break;
        }

        return true;
    }

    /**
     * Closes any progress dialog still showing from a pending request when the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();

    }


}
