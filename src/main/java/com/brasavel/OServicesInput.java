/*
 * Form for paying an offline service. The ServiceId in the launching intent decides which services
 * loadServices returns for the spinner. The form collects customer id, bill number, name, mobile,
 * email and amount, plus an SMS PIN only when ApiResponse says one is required.
 * ServiceSpinnerListener reacts to service choices and BillPayClickListener handles submission;
 * both are given this activity. Back closes the drawer or returns to OfflineServicesOption.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ServiceItem;
import com.brasavel.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class OServicesInput extends BaseActivity {
    Spinner serviceSpinner;
    EditText customerIdInput;
    EditText billNoInput;
    EditText nameField;
    EditText mobileInput;
    EditText emailInput;
    EditText amountInput;
    EditText smsPinField ;
    TextInputLayout smsPinLayout;
    ArrayList<ServiceItem> serviceItems;
    SimpleTextAdapter serviceAdapter;
    String serviceId;
    int amount;
    Button submitButton;

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Intent intent = new Intent(this, OfflineServicesOption.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Clear-top brings an existing OfflineServicesOption to the front and removes the
            // screens above it; this screen then finishes itself.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oservicesinput);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.offlineservices) + "</font>"));

        Intent intent = getIntent();
        // This is null if the launching intent has no "ServiceId" extra, and it is still passed to
        // loadServices.
        serviceId = intent.getStringExtra("ServiceId");

        serviceSpinner = (Spinner) findViewById(R.id.oService);
        customerIdInput = (EditText) findViewById(R.id.cust_id_no);
        billNoInput = (EditText) findViewById(R.id.bill_no);
        nameField = (EditText) findViewById(R.id.name);
        mobileInput = (EditText) findViewById(R.id.mobile);
        emailInput = (EditText) findViewById(R.id.email);
        amountInput = (EditText) findViewById(R.id.amnt);
        smsPinField = (EditText) findViewById(R.id.smspin);
        smsPinLayout = (TextInputLayout)findViewById(R.id.topuptransfer_smspin);
        submitButton = (Button) findViewById(R.id.btnoservices);
        serviceItems = new ArrayList<>();

        // The layout and the field are toggled together so the PIN input and its container are
        // shown or hidden as one; GONE also removes the space they take up.
        if (ApiResponse.isSmsPinRequired()) {
            smsPinLayout.setVisibility(View.VISIBLE);
            smsPinField.setVisibility(View.VISIBLE);
        } else {
            smsPinLayout.setVisibility(View.GONE);
            smsPinField.setVisibility(View.GONE);
        }

        // Replaces the empty list created above, so the spinner shows exactly what loadServices
        // returns for this service id.
        serviceItems = loadServices(serviceId, 0);
        serviceAdapter = new SimpleTextAdapter(this, R.layout.listview_raw, serviceItems);
        serviceSpinner.setAdapter(serviceAdapter);
        serviceSpinner.setOnItemSelectedListener(new ServiceSpinnerListener(this));
        submitButton.setOnClickListener(new BillPayClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case (R.id.action_recharge_status):
                fetchLastRecharge(this);
                break;
            case (R.id.action_signout):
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
        // Dismissing on pause keeps a BasePage progress dialog from staying up after the screen
        // leaves the foreground.
        BasePage.dismissProgress();
    }
}
