/*
 * Shows the profile edit form, prefilled from values held in ApiResponse. The state spinner is
 * filled from the local state table and preselected to the profile's state id. Submit is handled
 * by SaveProfileClickListener. Back first closes an open drawer; otherwise it finishes and returns
 * to MyProfile, and onPause dismisses any progress dialog left open.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.StateItem;
import com.brasavel.adapter.TitleAdapter;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

public class EditProfile extends BaseActivity {


    /**
     * The firm name is shown in a TextView rather than an EditText, so it is displayed but cannot
     * be edited here.
     */
    TextView firmText;
    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText addressEdit;
    EditText panEdit;
    EditText aadharEdit;
    EditText pincodeEdit;
    EditText emailInput, cityInput;
    Spinner stateSpinner;

    /**
     * Copies of the values loaded into the form when the screen was created.
     */
    String firmName;
    String firstName;
    String lastName;
    String address;
    String aadharNo;
    String panNo;
    String pinCode;
    String email, city;

    ArrayList<StateItem> stateList;
    TitleAdapter stateAdapter;


    /**
     * Builds a TitleAdapter over stateList for the spinner; a null list leaves the spinner without
     * an adapter, and exceptions are reported rather than thrown.
     */
    public void bindStateAdapter() {

        try {
            if (stateList != null) {
                stateAdapter = new TitleAdapter(EditProfile.this, R.layout.listview_raw, stateList);
                stateAdapter.notifyDataSetChanged();
                stateSpinner.setAdapter(stateAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = drawerLayout;

        // The null check covers layouts without a drawer; an open drawer is closed instead of
        // leaving the screen.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MyProfile forward and clears the
            // activities above it, instead of stacking a new copy.
            Intent inlogout = new Intent(EditProfile.this, MyProfile.class);
            inlogout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inlogout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editprofile);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.editprofile) + "</font>"));

        firmText = (TextView) findViewById(R.id.editpro_firm);
        firstNameEdit = (EditText) findViewById(R.id.editpro_fname);
        lastNameEdit = (EditText) findViewById(R.id.editpro_lname);
        addressEdit = (EditText) findViewById(R.id.editpro_address1);
        panEdit = (EditText) findViewById(R.id.pancard);
        aadharEdit = (EditText) findViewById(R.id.aadharno);
        pincodeEdit = (EditText) findViewById(R.id.pincode);
        emailInput = (EditText) findViewById(R.id.email);
        cityInput = (EditText) findViewById(R.id.city);
        stateSpinner = (Spinner) findViewById(R.id.sState);
        Button btnSubmit = (Button) findViewById(R.id.btn_editpro);

        firmName = ApiResponse.getFirmName();
        firstName = ApiResponse.getFirstName();
        lastName = ApiResponse.getLastName();
        address = ApiResponse.getAddress();
        aadharNo = ApiResponse.getAadharNo();
        panNo = ApiResponse.getPanNo();
        pinCode = ApiResponse.getPincode();

        firmText.setText(firmName);
        firstNameEdit.setText(firstName);
        lastNameEdit.setText(lastName);
        addressEdit.setText(address);
        aadharEdit.setText(aadharNo);
        panEdit.setText(panNo);
        pincodeEdit.setText(pinCode);
        emailInput.setText(ApiResponse.getEmail());
        cityInput.setText(ApiResponse.getCity());

        stateList = new ArrayList<StateItem>();

        // The empty list created above is replaced by the table contents.
        stateList = loadStates(EditProfile.this, DatabaseHelper.stateInfoTable);
        bindStateAdapter();

        // Finds the first index whose state id matches the profile and stops there. If nothing
        // matches, position 0 is selected. For ids [5, 9, 12] and a profile state of 9, position 1
        // is selected. This must run after bindStateAdapter so the spinner has items to select.
        boolean selected = false;
        int statePos = 0;
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i).getStateId() == ApiResponse.getStateId()) {
                selected = true;
                statePos = i;
            }
            if (selected) break;
        }
        stateSpinner.setSelection(statePos);

        btnSubmit.setOnClickListener(new SaveProfileClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // Retailer level and above get the recharge-status menu; other members get only sign-out.
        if (com.norvalia.AppConstants.userLevel >= com.norvalia.AppConstants.retailerLevel) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else {
            inflater.inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_signout:
                logout(EditProfile.this);
                break;

            case R.id.action_recharge_status:
                fetchLastRecharge(EditProfile.this);
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps a progress dialog from outliving the screen when it goes into the
        // background.
        BasePage.dismissProgress();
    }
}
