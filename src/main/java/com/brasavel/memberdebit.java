/*
 * A member debit screen: it lists known members as suggestions in an autocomplete field, shows the
 * SMS PIN field only when required, and hands item picks and submits to MemberDebitItemListener
 * and MemberDebitSubmitClickListener. When a wallet is chosen through the Listener callback, it
 * sets the wallet label and requests the member's outstanding figures for the current searchText,
 * with MemberDebitOutstandingCallback handling the reply. Back navigation and the options menu
 * lead to the home page, sign-out or the last recharge status.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.MemberRecord;
import com.norvalia.soap.MoRequest;
import com.brasavel.adapter.FirmAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;

public class memberdebit extends BaseActivity implements Listener {
    Button submitButton;
    AutoCompleteTextView mobileAutoComplete;
    EditText smsPinEdit, amountEdit, reasonEdit;
    TextInputLayout smsPinLayout;
    FirmAdapter suggestionAdapter;
    /**
     * Replaced in onCreate by loadMembers; when that returns null it stays null and no adapter is
     * attached.
     */
    ArrayList<MemberRecord> memberList = null;
    DatabaseHelper helper;
    AlertDialog.Builder confirmDialog, errorDialog;
    TextView nameText, mobileText, balanceText, mcodeText, outstandingText, balanceLabelText;
    LinearLayout detailsLayout;
    double amount;
    /**
     * searchText starts empty rather than null, so an outstanding lookup made before it is set
     * sends an empty search value.
     */
    String mCode, firmName, mobileNo, walletType, searchText = "";
    boolean balanceLabel = false;

    @Override
    public void onCleared() {

    }

    @Override
    public void onSelected(int index) {
        try {
            walletType = selectedWalletIndex == 2 ? getResources().getString(R.string.dmr_bal) : getResources().getString(R.string.balance);
            loadOutstanding(this, selectedWalletIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // An open navigation drawer is closed first; only a second back press leaves the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent intentHome = new Intent(this, HomePage.class);
            // CLEAR_TOP clears any activities above an existing home page in the task, so going
            // back from there does not return here.
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentHome);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberdebit);
        // The crash handler is installed only if one is not already the default, so repeated
        // visits do not wrap it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));

        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_mdebit) + "</font>"));

        detailsLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        detailsLayout.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.button);
        mobileAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        smsPinEdit = (EditText) findViewById(R.id.smspin);
        amountEdit = (EditText) findViewById(R.id.topup_amnt);
        reasonEdit = (EditText) findViewById(R.id.reason);
        smsPinLayout = (TextInputLayout) findViewById(R.id.memberdebit_smspin);

        memberList = new ArrayList<>();
        helper = new DatabaseHelper(this);

        nameText = (TextView) findViewById(R.id.topup_name);
        mobileText = (TextView) findViewById(R.id.topup_mob);
        balanceText = (TextView) findViewById(R.id.topup_bal);
        outstandingText = (TextView) findViewById(R.id.topup_outstanding);
        mcodeText = (TextView) findViewById(R.id.topup_mcode);
        balanceLabelText = (TextView) findViewById(R.id.txt_bal);

        mobileAutoComplete.requestFocus();
        confirmDialog = new AlertDialog.Builder(this);
        errorDialog = new AlertDialog.Builder(this);

        // The PIN layout and field are shown or removed together, following
        // ApiResponse.isSmsPinRequired().
        int pinVisibility = ApiResponse.isSmsPinRequired() ? View.VISIBLE : View.GONE;

        smsPinLayout.setVisibility(pinVisibility);
        smsPinEdit.setVisibility(pinVisibility);

        memberList = loadMembers(this, "");
        if (memberList != null) {
            suggestionAdapter = new FirmAdapter(this, R.layout.autocompletetextview_layout, memberList);
            // Suggestions appear only after three characters are typed, so "ab" shows none and
            // "abc" filters the member list.
            mobileAutoComplete.setThreshold(3);
            mobileAutoComplete.setAdapter(suggestionAdapter);
        }

        mobileAutoComplete.setOnItemClickListener(new MemberDebitItemListener(this));

        submitButton.setOnClickListener(new MemberDebitSubmitClickListener(this));
    }

    private void loadOutstanding(Context context, int walletIndex) {
        // Without a network only an error is shown and no request is made; with one, the request
        // sends searchText, the wallet index and the column names to read, under the
        // GetMemberOutstanding method.
        if (BasePage.isNetworkConnected(this)) {
            MoRequest mo = new MoRequest(this, new MemberDebitOutstandingCallback(this), searchText, walletIndex, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL", "RECEIVED", "DEBIT", "OUTSTANDING");
            mo.submit("GetMemberOutstanding");
        } else {
            BasePage.showErrorDialog(this,
                    getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users at or above the retailer level get the retailer menu; others get only a sign-out
        // menu.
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
            case R.id.action_signout:
                logout(this);
                break;

            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        // Every item is reported as handled, including ones not matched above.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A progress dialog left by a pending request is dismissed when the screen pauses, so it
        // does not stay over a screen that is leaving.
        BasePage.dismissProgress();
    }
}
