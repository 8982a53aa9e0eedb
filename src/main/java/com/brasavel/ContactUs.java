/*
 * Shows the contact details held in ApiResponse. onCreate installs the crash handler if needed,
 * colours the action bar, and copies mobile, email, site, three address lines, city and state into
 * fields. It then writes them into six text views, joining the address lines into one block. The
 * menu uses the rank values already in AppConstants, and back acts on the drawer or returns to
 * HomePage.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.brasavel.crash.CrashHandler;

public class ContactUs extends BaseActivity {

	/**
	 * These are copies of the ApiResponse values taken during onCreate; fullAddress is built from
	 * the three address lines.
	 */
	String contactMobile, contactEmail, contactSite, addressLine1, addressLine2, addressLine3, contactCity, contactState, fullAddress;
	TextView mobile_view,email_view, site_view, address_view, city_view, state_view;

@Override
public void onBackPressed()
  {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      // finish runs before HomePage is started, and CLEAR_TOP removes the screens above an
      // existing HomePage so that back does not return here.
      finish();
      Intent pmactivity = new Intent(this, HomePage.class);
      pmactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(pmactivity);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contactus);

    if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
      Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ContactUs.this));
    }

    /* Change ActionBar color start ***************/
    ActionBar ab = getSupportActionBar();
    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
    ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.contactus) + "</font>"));
    /* Change ActionBar color end ***************/

    mobile_view = (TextView) findViewById(R.id.cumobile);
    email_view = (TextView) findViewById(R.id.cuemail);
    site_view = (TextView ) findViewById(R.id.cusite);
    address_view = (TextView) findViewById(R.id.cuaddress);
    city_view = (TextView) findViewById(R.id.cucity);
    state_view = (TextView) findViewById(R.id.custate);

      // The values are read only once, so later changes in ApiResponse show only after the screen
      // is created again.
      contactMobile = ApiResponse.getContactMobile();
      contactEmail = ApiResponse.getContactEmail();
      contactSite = ApiResponse.getContactSite();
      addressLine1 = ApiResponse.getAddressLine1();
       addressLine2 = ApiResponse.getAddressLine2();
      addressLine3 = ApiResponse.getAddressLine3();
      contactCity = ApiResponse.getContactCity();
      contactState = ApiResponse.getContactState();

    mobile_view.setText(contactMobile);
    email_view.setText(contactEmail);
    site_view.setText(contactSite);

    // Lines A, B and C give A, B and C on three rows; string concatenation turns a null line into
    // the text null.
    fullAddress = addressLine1 + "\n" + addressLine2 + "\n" + addressLine3;
    address_view.setText(fullAddress);

    city_view.setText(contactCity);
    state_view.setText(contactState);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ranks are not reloaded here; menu_rt is used when userLevel is at least retailerLevel,
        // otherwise menu_signout.
        int rt = AppConstants.userLevel;

        if(rt >= AppConstants.retailerLevel) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        }else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                fetchLastRecharge(this);
                break;

            case R.id.action_signout:
                logout(this);
                break;

            // Unlisted items fall through to the return below.
            default:
        }
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.dismissProgress();
    }

}
