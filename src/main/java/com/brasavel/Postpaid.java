/*
 * Postpaid bill recharge screen. It loads the operator list for the postpaid service id and shows
 * it in an image spinner once storage permission is granted. The PIN field appears only when the
 * API requires a PIN. Operator selection, contact picking and submit are each wired to their own
 * listener. Implementing Listener lets the submit flow re-enable the button and, through
 * onCleared, refresh the balance and reset the form. Member and retailer levels parsed here decide
 * which options menu appears.
 */
package com.brasavel;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ServiceItem;
import com.brasavel.adapter.OperatorImageAdapter;
import com.brasavel.crash.CrashHandler;
import com.brasavel.listener.Listener;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

public class Postpaid extends BaseActivity implements Listener
{
    int amountValue;
    ArrayList<ServiceItem> operatorList;
    OperatorImageAdapter operatorAdapter;
    String serviceId, serviceName;
    String operatorCode;
    EditText mobileInput, amountInput, pinInput;
    TextInputLayout pinLayout;
    Spinner operatorSpinner;
    DatabaseHelper helper;
    /**
     * Passed to loadOperators, and shown as a prefix to the error text when the spinner adapter
     * cannot be built.
     */
    String defaultCode = "756";
    Button submitButton;
    AlertDialog.Builder alertBuilder, confirmDialog;

    @Override
    public void onSelected(int input) {
        // Any selection re-enables the submit button; the index argument is not read.
        submitButton.setClickable(true);
    }

    @Override
    public void onCleared() {
        submitButton.setClickable(true);
        // After a finished request the balance update is sent. Setting the adapter again resets
        // the spinner to its first operator. The PIN is cleared only when its field is in use.
        BasePage.sendBalanceUpdate(this);
        operatorSpinner.setAdapter(operatorAdapter);
        mobileInput.setText("");
        amountInput.setText("");
        if (ApiResponse.isPinRequired()) pinInput.setText("");
        mobileInput.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result;
        // Only request code 3 with RESULT_OK is handled, so a cancelled contact pick leaves the
        // number unchanged.
        if ((requestCode == 3) && (resultCode == RESULT_OK)) {
            result = getPhoneFromContact(data);
            mobileInput.setText(result);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && (drawerLayout.isDrawerOpen(Gravity.START)))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postpaid);
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The crash handler is installed only if none is already in place, so reopening this
        // screen does not stack new handlers.
        if (!(oldHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_postpaidrecharge) + "</font>"));
        helper = new DatabaseHelper(this);
        serviceId = this.getResources().getString(R.string.postpaidserviceid);

        mobileInput = (EditText) findViewById(R.id.pCustomermobile);
        amountInput = (EditText) findViewById(R.id.pAmount);
        pinInput = (EditText) findViewById(R.id.pPin);
        pinLayout = (TextInputLayout) findViewById(R.id.pin);

        operatorSpinner = (Spinner) findViewById(R.id.oprList);

        String apiurl = "https://api.service-host.example/mRechargeWSA/".toLowerCase();

        if (apiurl.contains("www.partner-host.example")) {
            operatorSpinner.setVisibility(View.GONE);
        }

        alertBuilder = new AlertDialog.Builder(this);
        confirmDialog = new AlertDialog.Builder(this);

        try {
            // The levels are overwritten only when both values are non-empty. If the retailer
            // value is not numeric, userLevel is already updated while retailerLevel keeps its
            // old value, and the exception is caught below.
            if (!ApiResponse.getMemberLevel().equalsIgnoreCase("") && !ApiResponse.getRetailerLevel().equalsIgnoreCase(""))
            {
                AppConstants.userLevel = Integer.parseInt(ApiResponse.getMemberLevel());
                AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRetailerLevel());
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        operatorList = new ArrayList<>();

        // Operators for the postpaid service id are loaded with the "po" tag and defaultCode. The
        // same list is reused when the adapter is built after permission is granted.
        operatorList = loadOperators(Postpaid.this, serviceId, "po", defaultCode);

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // Without both storage permissions, the spinner has no adapter until
        // onRequestPermissionsResult builds one. Request code 1 links that request to its result.
        if (!BasePage.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            operatorAdapter = new OperatorImageAdapter(Postpaid.this, R.layout.spinner_item_row, operatorList, "po");
            operatorSpinner.setAdapter(operatorAdapter);
        }

        // PIN visibility follows the server flag, and onCleared clears the PIN under the same
        // check.
        if (ApiResponse.isPinRequired()) {
            pinLayout.setVisibility(View.VISIBLE);
            pinInput.setVisibility(View.VISIBLE);
        } else {
            pinLayout.setVisibility(View.GONE);
            pinInput.setVisibility(View.GONE);
        }

        // Looked up before the spinner listener is attached, because onSelected and onCleared use
        // this field.
        submitButton = (Button) findViewById(R.id.button2);

        operatorSpinner.setOnItemSelectedListener(new PostpaidOperatorSelectedListener(this));

        mobileInput.setOnTouchListener(new ContactPickerTouchListener(this));

        submitButton.setOnClickListener(new PostpaidSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the levels parsed in onCreate. If parsing failed, whatever values were left from
        // earlier decide the menu.
        getMenuInflater().inflate(AppConstants.userLevel >= AppConstants.retailerLevel ? R.menu.menu_rt : R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
            case R.id.action_signout:
                logout(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, so the adapter is built when the write
                // permission is granted even if the read permission is not.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try
                    {
                        operatorAdapter = new OperatorImageAdapter(Postpaid.this, R.layout.spinner_item_row, operatorList, "po");
                        operatorSpinner.setAdapter(operatorAdapter);
                    }
                    catch (Exception e) {
                        // A failure reports defaultCode together with the generic error text.
                        BasePage.showErrorDialog(this, defaultCode + " - " + getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                } else {
                    // On denial the spinner keeps no adapter, so no operator can be chosen on this
                    // visit.
                    BasePage.showErrorDialog(this, "Permission Compulsary for Image Save", R.drawable.error);
                }
                return;
            }
        }
    }
}
