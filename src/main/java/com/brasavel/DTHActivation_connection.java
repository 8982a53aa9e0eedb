/*
 * Runs the first screen of a DTH activation, where the user picks an operator, box type,
 * connection type, language, offer pack and connection count. Operators load into the first
 * spinner once storage permission is granted. Listener classes built with this activity are then
 * attached to every spinner, the radio group and the next button. The lists and the chosen values
 * live in static AppConstants fields, so they outlast this activity. That is why every exit path
 * and every successful result clears them. loadBclList and loadOfferList make the network calls,
 * keyed by the selections already stored in AppConstants, and the show* methods bind whatever
 * lists those fields hold at the time of the call.
 */
package com.brasavel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.common.DthItem;
import com.norvalia.data.DthOffer;
import com.norvalia.model.ServiceItem;
import com.norvalia.soap.DthActivation;
import com.norvalia.soap.DthOfferLoader;

import java.util.ArrayList;

public class DTHActivation_connection extends BaseActivity
{

	/**
	 * The operator spinner always has an adapter. The box type, connection type, language and
	 * offer spinners get one only when a show* method finds its list filled, and they lose it
	 * again on reset.
	 */
	Spinner operatorSpinner,boxTypeSpinner,connectionTypeSpinner,languageSpinner,offerPackSpinner;
	RadioGroup connectionRadioGroup;
	LinearLayout offerLayout;
	TextView offerText,offerAmountText,offerDiscountText;
	
	com.brasavel.adapter.OperatorImageAdapter operatorAdapter;
	com.brasavel.adapter.NameAdapter boxTypeAdapter;
	com.brasavel.adapter.CodeAdapter connectionTypeAdapter;
	com.brasavel.adapter.DescAdapter languageAdapter;
	com.brasavel.adapter.TypeAdapter offerPackAdapter;
	
	DthItem firstSelection,secondSelection,thirdSelection;
	DthOffer selectedOperator;
	ArrayList<ServiceItem> operatorList;
	BaseActivity mBaseActivity;
	
	Button nextButton;
	String srvid;
	String[] countOptions= {"Select","1","2","3","4","5"};
	
	/**
	 * Only a result that comes back under request code 89 can trigger the form reset in
	 * onActivityResult.
	 */
	int requestCode=89;
	/**
	 * Passed to loadOperators when loading operators, and put at the start of the error message
	 * if loading fails after permission is granted.
	 */
	String serviceCode="855";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	         // Only RESULT_OK resets the form. A cancelled result, such as the one
	         // DTHActivation_customer sets on back, keeps every selection and loaded list as it
	         // was.
	         if (requestCode == this.requestCode) {
	           if (resultCode == RESULT_OK) {
		         // Setting the lists to null makes showBoxTypes, showConnectionTypes,
		         // showLanguages and showOfferPacks do nothing until the lists are filled again.
		         // These lines repeat resetForm and then resetSpinners inline.
		         AppConstants.dthBoxTypeList=null;
		 		 AppConstants.dthLanguageList=null;
		 		 AppConstants.dthConnectionTypeList=null; 
		 		 AppConstants.dthOfferList=null;
		 		 connectionRadioGroup.clearCheck();
		 		    
		 		 AppConstants.dthOperatorId="";
		  		 AppConstants.dthBoxType="";
		  		 AppConstants.dthConnectionType="";
		  		 AppConstants.dthLanguage="";
		  		 AppConstants.dthOffer="";
		  		 AppConstants.dthConnectionCount="";
		  		 offerLayout.setVisibility(View.GONE);
		  		 
		  		 // Moves the operator spinner back to its first row and removes the adapters from
		  		 // the dependent spinners, so they show nothing until new lists are bound.
		  		 operatorSpinner.setSelection(0);
		  		 boxTypeSpinner.setAdapter(null);
				 connectionTypeSpinner.setAdapter(null);
				 languageSpinner.setAdapter(null);
				 offerPackSpinner.setAdapter(null);
				      	
	        }
	     }
	}
	
	@Override
	public void onBackPressed() {
		
		// An open navigation drawer takes the back press first. The form is cleared only when the
		// drawer is already closed.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			// The selections are static, so they must be cleared before leaving. Otherwise the
			// next visit to this screen would start with the old operator and lists.
			AppConstants.dthBoxTypeList=null;
			AppConstants.dthLanguageList=null;
			AppConstants.dthConnectionTypeList=null; 
			AppConstants.dthOfferList=null;
			connectionRadioGroup.clearCheck();
			    
			AppConstants.dthOperatorId="";
	 		AppConstants.dthBoxType="";
	 		AppConstants.dthConnectionType="";
	 		AppConstants.dthLanguage="";
	 		AppConstants.dthOffer="";
	 		AppConstants.dthConnectionCount="";
	 		offerLayout.setVisibility(View.GONE);
			
			Intent i = new Intent(this,HomePage.class);
			// CLEAR_TOP removes any activities stacked above an existing HomePage rather than
			// adding another HomePage on top of them.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.dthactivation_connection);
		    
		    android.support.v7.app.ActionBar ab = getSupportActionBar();
			ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
			ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.dth_activation)+"</font>"));
			
			boxTypeSpinner=(Spinner) findViewById(R.id.boxType);
			connectionTypeSpinner=(Spinner) findViewById(R.id.connectionType);
			offerPackSpinner=(Spinner) findViewById(R.id.offerPack);
			languageSpinner=(Spinner) findViewById(R.id.languange);
		    connectionRadioGroup=(RadioGroup) findViewById(R.id.noofconnection);
		    nextButton=(Button) findViewById(R.id.btn_next);
		    offerLayout=(LinearLayout) findViewById(R.id.offer_layout);
		    offerText=(TextView) findViewById(R.id.offer);
		    offerAmountText=(TextView) findViewById(R.id.oamount);
		    offerDiscountText=(TextView) findViewById(R.id.odisc);
		    
		    operatorSpinner = (Spinner) findViewById(R.id.oprList);
		    
		    mBaseActivity=new BaseActivity();
		    offerLayout.setVisibility(View.GONE);
		    
		    srvid=getResources().getString(R.string.dthserviceid);
		    
		    // If both storage permissions are already held, operators load at once. Otherwise
		    // loading waits for onRequestPermissionsResult with request code 1.
		    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
			if (!BasePage.hasPermissions(this, permissions)) {
				ActivityCompat.requestPermissions(this, permissions, 1);
			} else {
				loadOperators();
		    }
		    // Listeners are attached even while the permission request is still pending, so the
		    // operator spinner has no adapter until the grant arrives.
		    operatorSpinner.setOnItemSelectedListener(new DthActivationItemSelectedListener(DTHActivation_connection.this));
		    boxTypeSpinner.setOnItemSelectedListener(new DthPlanSpinnerListener(DTHActivation_connection.this));
	        connectionTypeSpinner.setOnItemSelectedListener(new DthSecondarySpinnerListener(DTHActivation_connection.this));
	        languageSpinner.setOnItemSelectedListener(new DthThirdSpinnerListener(DTHActivation_connection.this));
	        
	        offerPackSpinner.setOnItemSelectedListener(new DthOperatorSelectedListener(DTHActivation_connection.this));
	        connectionRadioGroup.setOnCheckedChangeListener(new DthPackageCheckedListener(DTHActivation_connection.this));
	        nextButton.setOnClickListener(new DthNextClickListener(DTHActivation_connection.this));	    
	}
	
	private void loadOperators() {
		// Clearing first empties the list the previous adapter still refers to, before
		// loadOperators supplies a new list.
		if (operatorList != null && operatorList.size() > 0) {
			operatorList.clear();
		}

		operatorList = loadOperators(DTHActivation_connection.this, srvid, "d", serviceCode);
		operatorAdapter = new com.brasavel.adapter.OperatorImageAdapter(this, R.layout.spinner_item_row, operatorList, "d");
		operatorSpinner.setAdapter(operatorAdapter);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// Both permissions are requested together, but only the first result is checked. An
			// empty result array, which Android delivers when the request is interrupted, goes to
			// the error dialog.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try {
				    loadOperators();
				} catch (Exception e) {
					BasePage.showErrorDialog(DTHActivation_connection.this,serviceCode+" - "+getResources().getString(R.string.error_occured),R.drawable.error);
					e.printStackTrace();
				}
			} else {
				BasePage.showErrorDialog(DTHActivation_connection.this, "Permission Compulsary for Image Save",R.drawable.error);
			}
		}
		}
	}
	
	/**
	 * Clears only the static state, the radio selection and the offer panel. The spinner adapters
	 * stay in place until resetSpinners is called.
	 */
	void resetForm()
	{
		AppConstants.dthBoxTypeList=null;
		AppConstants.dthLanguageList=null;
		AppConstants.dthConnectionTypeList=null; 
		AppConstants.dthOfferList=null;
		connectionRadioGroup.clearCheck();
		    
		AppConstants.dthOperatorId="";
 		AppConstants.dthBoxType="";
 		AppConstants.dthConnectionType="";
 		AppConstants.dthLanguage="";
 		AppConstants.dthOffer="";
 		AppConstants.dthConnectionCount="";
 		
 		offerLayout.setVisibility(View.GONE);
		
	}
	
	void resetSpinners()
	{
		operatorSpinner.setSelection(0);
		boxTypeSpinner.setAdapter(null);
		connectionTypeSpinner.setAdapter(null);
		languageSpinner.setAdapter(null);
		offerPackSpinner.setAdapter(null);
	}
	
	/**
	 * Each show* method builds a new adapter from the current AppConstants list. A null list
	 * leaves the spinner's existing adapter unchanged.
	 */
	void showBoxTypes()
	{
		
		if(AppConstants.dthBoxTypeList!=null)
		{
			boxTypeAdapter = new com.brasavel.adapter.NameAdapter(this, R.layout.listview_raw, AppConstants.dthBoxTypeList);
			boxTypeAdapter.notifyDataSetChanged();
			boxTypeSpinner.setAdapter(boxTypeAdapter);
		}
		
	}
	
	void showConnectionTypes()
	{
		
		if(AppConstants.dthConnectionTypeList!=null)
		{
			connectionTypeAdapter = new com.brasavel.adapter.CodeAdapter(this, R.layout.listview_raw, AppConstants.dthConnectionTypeList);
			connectionTypeAdapter.notifyDataSetChanged();
			connectionTypeSpinner.setAdapter(connectionTypeAdapter);
		}
		
	}
	
	void showLanguages()
	{
		
		if(AppConstants.dthLanguageList!=null)
		{
			languageAdapter = new com.brasavel.adapter.DescAdapter(this, R.layout.listview_raw, AppConstants.dthLanguageList);
			languageAdapter.notifyDataSetChanged();
			languageSpinner.setAdapter(languageAdapter);
		}
		
	}
	
	void showOfferPacks()
	{
		
		if(AppConstants.dthOfferList!=null)
		{
			offerPackAdapter = new com.brasavel.adapter.TypeAdapter(this, R.layout.listview_raw, AppConstants.dthOfferList);
			offerPackAdapter.notifyDataSetChanged();
			offerPackSpinner.setAdapter(offerPackAdapter);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Members at retailer level or above get the retailer menu, and everyone else gets only
		// sign-out.
		if (AppConstants.userLevel >= AppConstants.retailerLevel)
			getMenuInflater().inflate(R.menu.menu_rt, menu);
		else
			getMenuInflater().inflate(R.menu.menu_signout, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Returns true for every item, including ones not handled here, so the event counts as
		// consumed.
		switch (item.getItemId()) {
		case R.id.action_signout:
			logout(DTHActivation_connection.this);
			break;

		case R.id.action_recharge_status:
			fetchLastRecharge(DTHActivation_connection.this);
			break;

		default:
			break;
		}

		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing on pause keeps a progress dialog from outliving the screen while a request is
		// still running.
		BasePage.dismissProgress();
	}
	
	/**
	 * Requests the lists for the operator stored in AppConstants.dthOperatorId. When there is no
	 * network it does nothing and shows no message, and failures are only printed.
	 */
	void loadBclList()
	{
		
		try {
	        if (BasePage.isNetworkConnected(this)) {
	            new DthActivation(this,new DthActivationCallback(this),AppConstants.dthOperatorId).start("DA_GetBCLList");
	        }
	   } catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Needs the operator, box type and connection type already stored in AppConstants, because all
	 * three are sent with the offer request.
	 */
	void loadOfferList()
	{
		try {
	        if (BasePage.isNetworkConnected(this)) {
	            new DthOfferLoader(this, new DthOperatorListListener(this), AppConstants.dthOperatorId, AppConstants.dthBoxType, AppConstants.dthConnectionType).fetchOffers("DA_GetOfferList");
	        }
	   } catch (Exception e) {
			e.printStackTrace();
		}
	}

}
