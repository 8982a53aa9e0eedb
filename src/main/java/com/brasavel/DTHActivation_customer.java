/*
 * Collects the customer's name, contact details, address and state for a DTH activation. The
 * submit button is handled by DthActivationClickListener, which receives this activity. State
 * names and state ids come from two resource arrays that are joined into a name-to-id map. Leaving
 * with back reports RESULT_CANCELED to whoever started this screen.
 */
package com.brasavel;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;

import java.util.HashMap;

public class DTHActivation_customer extends BaseActivity {
	EditText firstNameField,lastNameField,emailField,mobileField,pincodeField,addressField,cityField;
	Spinner stateSpinner;
	Button submitButton;
	ArrayAdapter<String> stateAdapter;
	/**
	 * Maps each state name shown in the spinner to its id, so a selection can be turned into the
	 * id.
	 */
	HashMap<String, String> stateIdMap;
	String[] stateIds,stateNames;
	String firstName,lastName,email,mobileNo,pinCode,address,city,stateId;

	
	@Override
	public void onBackPressed() {
		
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			// The result is set before super.onBackPressed, so the calling activity receives
			// RESULT_CANCELED instead of a result set later.
			setResult(RESULT_CANCELED);
			super.onBackPressed();
			finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.dthactivation_customer);
		    
		    android.support.v7.app.ActionBar ab = getSupportActionBar();
			ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
			ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.dth_activation)+"</font>"));
			
			firstNameField=(EditText)findViewById(R.id.fname);
			lastNameField=(EditText)findViewById(R.id.lname);
			emailField=(EditText)findViewById(R.id.email);
			mobileField=(EditText)findViewById(R.id.mobile);
			pincodeField=(EditText)findViewById(R.id.pincode);
			addressField=(EditText)findViewById(R.id.address);
			cityField=(EditText)findViewById(R.id.city);
			
			stateSpinner=(Spinner)findViewById(R.id.state);
			submitButton=(Button)findViewById(R.id.btn_submit);
			
			stateNames=getResources().getStringArray(R.array.stateOption);
			stateIds=getResources().getStringArray(R.array.stateID);
		    stateIdMap = new HashMap<String, String>();
			// The arrays are paired by index, for example stateNames[3] with stateIds[3]. If their
			// lengths differ, the map stays empty and an error dialog appears, but the spinner
			// still lists every name.
			if (stateNames.length == stateIds.length) {
			for (int i = 0; i < stateNames.length; i++) {
				stateIdMap.put(stateNames[i], stateIds[i]);
			}
			}
			else
			{
				BasePage.showErrorDialog(DTHActivation_customer.this,"Error in State List",R.drawable.error);
			}
			
			// The spinner shows names only, so finding an id requires a lookup in stateIdMap.
			stateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stateNames);
			stateSpinner.setAdapter(stateAdapter);
			submitButton.setOnClickListener(new DthActivationClickListener(DTHActivation_customer.this));
			
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if (AppConstants.userLevel >= AppConstants.retailerLevel)
			getMenuInflater().inflate(R.menu.menu_rt, menu);
		else
			getMenuInflater().inflate(R.menu.menu_signout, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_signout:
			logout(DTHActivation_customer.this);
			break;

		case R.id.action_recharge_status:
			fetchLastRecharge(DTHActivation_customer.this);
			break;

		default:
			break;
		}

		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes any progress dialog still open when the screen pauses.
		BasePage.dismissProgress();
	}
	
}
