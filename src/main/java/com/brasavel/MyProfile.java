/*
 * Shows member details, read from static getters on ApiResponse, in a set of text views, and wires
 * the profile button to MyProfileClickListener. onCreate first styles the action bar with a white
 * HTML title. It then looks up every view, copies each ApiResponse value into a string field and
 * finally sets the text. The floating action button in the layout is hidden. Back goes to
 * settingList, and the options menu and pause behavior follow the same session-level rules as the
 * report screens.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppConstants;
import com.norvalia.model.ApiResponse;

public class MyProfile extends BaseActivity {
    /**
     * There is one view per profile value, paired by name with the string fields below.
     */
    TextView memberIdView, memberCodeView, firmView, nameView, birthDateView, mobileView, emailView, addressView, cityView, balanceView, commissionView, datePatternView, parentView;
    /**
     * These fields are filled once in onCreate, so later changes in ApiResponse appear only when
     * the screen is created again.
     */
    String memberId, memberCode, firmName, fullName, birthDate, mobile, email, address, city, balance, commission, datePattern, parentName;
    FloatingActionButton floatingButton;
    Button profileButton;

    @Override
    public void onBackPressed() {
        // If drawerLayout exists and its f check on the start edge is true, a is called on it and
        // the screen stays open.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            // The screen finishes, then settingList is started with CLEAR_TOP so an existing
            // instance is brought forward instead of a new one being stacked.
            finish();
            Intent intent = new Intent(this, settingList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);

        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.statusBarColor));
        actionBar.setBackgroundDrawable(colorDrawable);
        String stitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.mydetails) + "</font>";
        actionBar.setTitle(Html.fromHtml(stitle));

        memberIdView = (TextView) findViewById(R.id.pro_mid);
        memberCodeView = (TextView) findViewById(R.id.pro_mcode);
        firmView = (TextView) findViewById(R.id.pro_firm);
        nameView = (TextView) findViewById(R.id.pro_name);
        birthDateView = (TextView) findViewById(R.id.pro_bdate);
        mobileView = (TextView) findViewById(R.id.pro_mobile);
        emailView = (TextView) findViewById(R.id.pro_email);
        addressView = (TextView) findViewById(R.id.pro_address);
        cityView = (TextView) findViewById(R.id.pro_city);
        balanceView = (TextView) findViewById(R.id.pro_bal);
        commissionView = (TextView) findViewById(R.id.pro_commision);
        datePatternView = (TextView) findViewById(R.id.pro_dpattern);
        parentView = (TextView) findViewById(R.id.pro_parent);
        profileButton = (Button) findViewById(R.id.btn_myprofile);


        memberId = ApiResponse.getMemberId();
        memberCode = ApiResponse.getMemberCode();
        firmName = ApiResponse.getFirmName();
        // The first and last name are concatenated with a single space between them.
        fullName = ApiResponse.getFirstName() + " " + ApiResponse.getLastName();
        birthDate = ApiResponse.getBirthDate();
        mobile = ApiResponse.getMobile();
        email = ApiResponse.getEmail();
        address = ApiResponse.getAddress();
        city = ApiResponse.getCity();
        balance = ApiResponse.getBalance();
        datePattern = ApiResponse.getDatePattern();
        commission = ApiResponse.getCommission();
        parentName = ApiResponse.getParentName();


        // The views are filled in a different order from the reads; that has no effect, since each
        // setText uses its own field.
        memberIdView.setText(memberId);
        memberCodeView.setText(memberCode);
        firmView.setText(firmName);
        nameView.setText(fullName);
        mobileView.setText(mobile);
        emailView.setText(email);
        balanceView.setText(balance);
        commissionView.setText(commission);
        datePatternView.setText(datePattern);
        birthDateView.setText(birthDate);
        addressView.setText(address);
        cityView.setText(city);
        parentView.setText(parentName);
        floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        // GONE removes the floating button from the layout as well as hiding it, so it takes up no
        // space.
        floatingButton.setVisibility(View.GONE);

        // MyProfileClickListener receives this activity, which lets it reach the activity's views
        // and fields.
        profileButton.setOnClickListener(new MyProfileClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int accountType = AppConstants.userLevel;
        int menuLevel = AppConstants.retailerLevel;
        // A member at or above the menu level, such as memberLevel 3 with menuLevel 3, gets
        // menu_rt; a lower level gets only menu_signout.
        if (accountType >= menuLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids other than sign-out and recharge status are ignored, but true is still returned.
        switch (item.getItemId()) {

            case R.id.action_signout:
                logout(this);
                break;
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The shared progress indicator is dismissed on pause.
        BasePage.dismissProgress();
    }
}
