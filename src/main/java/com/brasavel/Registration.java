/*
 * Registers a down-line member: firm, first and last name, mobile, email, address, city and pin
 * code, with a discount pattern, a group, a scheme and a state. The pattern list is fetched first;
 * GroupListLoadedListener then fetches the group list, and RegistrationDataLoadedListener reads
 * both back from their tables into the spinners. The states come from the state table.
 * RegistrationClickListener checks and submits the form. Back returns to HomePage.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.GroupItem;
import com.norvalia.model.StateItem;
import com.norvalia.soap.GroupListRequest;
import com.norvalia.soap.PatternFetcher;
import com.brasavel.adapter.StateAdapter;
import com.brasavel.adapter.TitleAdapter;

import java.util.ArrayList;

public class Registration extends BaseActivity {

    /**
     * Static, so the listeners reach them through the class.
     */
    static Spinner discountSpinner, groupSpinner, schemeSpinner, stateSpinner;
    EditText firmNameEdit, firstNameEdit, lastNameEdit, mobileEdit, emailEdit, addressEdit, cityEdit, pincodeEdit;
    View groupLabel;
    String firstNameValue, lastNameValue, firmNameValue, mobileValue, emailValue, discountValue, groupValue;
    /**
     * No scheme list is fetched here, so schemeEnabled stays false, the scheme spinner stays hidden
     * and the scheme is sent empty.
     */
    String schemeValue = "";
    boolean schemeEnabled, groupListShown;
    ArrayList<GroupItem> discountList, groupList, schemeList, patternList;
    GroupItem selectedScheme;
    ArrayList<StateItem> stateList;
    StateAdapter groupAdapter, schemeAdapter;
    GroupListRequest groupListTask;

    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_Registration) + "</font>"));

        firmNameEdit = (EditText) findViewById(R.id.firm);
        firstNameEdit = (EditText) findViewById(R.id.fname);
        lastNameEdit = (EditText) findViewById(R.id.lname);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        emailEdit = (EditText) findViewById(R.id.email);
        addressEdit = (EditText) findViewById(R.id.address);
        cityEdit = (EditText) findViewById(R.id.city);
        pincodeEdit = (EditText) findViewById(R.id.pincode);
        discountSpinner = (Spinner) findViewById(R.id.patternList);
        groupSpinner = (Spinner) findViewById(R.id.groupList);
        groupLabel = findViewById(R.id.group_label);
        schemeSpinner = (Spinner) findViewById(R.id.schemeList);
        stateSpinner = (Spinner) findViewById(R.id.state);

        schemeSpinner.setVisibility(View.GONE);
        stateList = loadStates(this, DatabaseHelper.stateInfoTable);
        stateSpinner.setAdapter(new TitleAdapter(this, R.layout.listview_raw, stateList));

        groupListTask = new GroupListRequest(this, new RegistrationDataLoadedListener(this), "GROUPID", "GROUPNAME");
        BasePage.showProgress(this);
        new PatternFetcher(this, new GroupListLoadedListener(this), "PATTERNID", "PATTERNNAME").start("GetPatternList");

        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new RegistrationClickListener(this));
    }

    void fillPatternSpinner() {
        discountList = patternList;
        discountSpinner.setAdapter(new StateAdapter(this, R.layout.listview_raw, discountList));
    }

    /**
     * Hands the group list to RegistrationListCallback, which shows the group spinner over it, or
     * hides it when the group request failed.
     */
    void fillGroupSpinner() {
        new RegistrationListCallback(this).onGroupListLoaded(groupList);
    }

    void onAllListsLoaded() {
        BasePage.dismissProgress();
    }
}
