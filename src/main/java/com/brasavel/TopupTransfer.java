/*
 * Lets a user pick a member from an autocomplete list of locally stored members and transfer a
 * top-up amount to them. onCreate loads the members and shows the SMS PIN field only when
 * ApiResponse enables it. It hides the top-up details area and hands item picks and the transfer
 * button to listener classes. When a wallet is chosen, onSelected sets the balance label and asks
 * the server for the member's outstanding figures through MoRequest, whose reply goes to
 * TopupTransferResponseCallback.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.norvalia.soap.MoRequest;
import com.crashlytics.android.Crashlytics;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import java.util.HashMap;

public class TopupTransfer extends BaseActivity implements Listener {

    AutoCompleteTextView memberAutoComplete;
    Button transferButton;
    TextInputLayout smsPinLayout;
    EditText amountEdit, smsPinEdit;
    FirmAdapter memberAdapter;
    ArrayList<MemberRecord> memberList = null;

    DatabaseHelper dbHelper;
    HashMap<String, String> memberMap;
    AlertDialog.Builder confirmDialogBuilder, successDialogBuilder;

    TextView nameText, mobileText, balanceText, memberCodeText, outstandingText, balanceLabel;

    boolean memberSelected = false;
    /**
     * searchText is the value fetchMemberOutstanding sends to MoRequest; it starts empty.
     */
    String searchText = "", selectedMobile = "";

    double balance;
    /**
     * walletLabel is set in onSelected from the shared wallet index.
     */
    String memberId, memberCode, walletLabel;
    LinearLayout topupLayout;
    CheckBox voucherCheckBox;

    @Override
    public void onBackPressed() {
        // Closes an open drawer first; otherwise starts HomePage with CLEAR_TOP and then finishes
        // this screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(this, HomePage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuptransfer);
        // Installs the crash handler only when a CrashHandler is not already the default.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_topup) + "</font>"));

        dbHelper = new DatabaseHelper(this);

        topupLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        // INVISIBLE hides the member details but, unlike GONE, keeps their space in the layout.
        topupLayout.setVisibility(View.INVISIBLE);

        memberAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        memberAutoComplete.requestFocus();
        memberList = new ArrayList<>();
        memberMap = new HashMap<String, String>();
        amountEdit = (EditText) findViewById(R.id.topup_amnt);
        transferButton = (Button) findViewById(R.id.button);
        smsPinEdit = (EditText) findViewById(R.id.smspin);
        smsPinLayout = (TextInputLayout) findViewById(R.id.topuptransfer_smspin);
        confirmDialogBuilder = new AlertDialog.Builder(this);
        successDialogBuilder = new AlertDialog.Builder(this);

        nameText = (TextView) findViewById(R.id.topup_name);
        mobileText = (TextView) findViewById(R.id.topup_mob);
        balanceText = (TextView) findViewById(R.id.topup_bal);
        memberCodeText = (TextView) findViewById(R.id.topup_mcode);
        outstandingText = (TextView) findViewById(R.id.topup_outstanding);
        balanceLabel = (TextView) findViewById(R.id.txt_bal);
        voucherCheckBox = (CheckBox) findViewById(R.id.generate_voucher);

        // The PIN field and its wrapper are shown or removed together, depending on whether SMS
        // PIN is enabled.
        if (ApiResponse.isSmsPinEnabled()) {
            smsPinLayout.setVisibility(View.VISIBLE);
            smsPinEdit.setVisibility(View.VISIBLE);
        } else {
            smsPinLayout.setVisibility(View.GONE);
            smsPinEdit.setVisibility(View.GONE);
        }

        // Loads all stored members with an empty filter; a null result skips the adapter, so the
        // field then offers no suggestions.
        memberList = loadMembers(this, "");

        if (memberList != null) {
            memberAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, memberList);
            // Suggestions appear only after three characters are typed.
            memberAutoComplete.setThreshold(3);
            memberAutoComplete.setAdapter(memberAdapter);
        }

        memberAutoComplete.setOnItemClickListener(new TopupItemClickListener(this));

        transferButton.setOnClickListener(new TopupTransferClickListener(this));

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
                logout(TopupTransfer.this);
                break;

            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        return true;
    }

    /**
     * Wallet index 2 selects the DMR balance label and any other index the plain balance label;
     * the outstanding figures are then requested for that wallet. Exceptions are only printed.
     */
    @Override
    public void onSelected(int selectedIndex) {
        try {

            Log.d("Selected Wallet", BaseActivity.selectedWalletIndex + "");
            walletLabel = BaseActivity.selectedWalletIndex == 2 ?
                    getResources().getString(R.string.dmr_bal) :
                    getResources().getString(R.string.balance);

            fetchMemberOutstanding(this, BaseActivity.selectedWalletIndex);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCleared() {

    }

    /**
     * Checks connectivity, then sends searchText and the wallet index together with the field
     * names MEMBERID through OUTSTANDING. Without a connection, only an error message is shown.
     */
    private void fetchMemberOutstanding(Context ctx, int walletType) {

        if (BasePage.isNetworkConnected(this)) {

            MoRequest moRequest = new MoRequest(
                    TopupTransfer.this,
                    new TopupTransferResponseCallback(TopupTransfer.this),
                    searchText,
                    walletType,
                    "MEMBERID",
                    "MEMBERCODE",
                    "FIRMNAME",
                    "REFILL",
                    "RECEIVED",
                    "DEBIT",
                    "OUTSTANDING"
            );
            moRequest.submit("GetMemberOutstanding");

        } else {
            BasePage.showErrorDialog(this,
                    getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress dialog left open by a pending request when the screen pauses.
        BasePage.dismissProgress();
    }
}
