/*
 * Runs the DTH recharge screen. onCreate loads the operator list for this service and shows
 * operator icons in the spinner only once storage permissions are granted. It sets the PIN and
 * request-type rows from ApiResponse and debugMode, and hands spinner selection and both buttons
 * to the Dth listener classes. fetchDthInfo validates the customer number and operator, then sends
 * a GDID request wrapped in a SOAP envelope and leaves the reply to DthBalanceListener. The
 * Listener callbacks re-enable the pay button, and onCleared also resets the form.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

public class DTH extends BaseActivity implements Listener {

	/**
	 * serviceIdKey is read from resources and passed to loadOperators; serviceId is sent as SERID
	 * in the info request.
	 */
	String serviceId, serviceIdKey;
	Button btn_paynow, infoBtn;
	ArrayList<ServiceItem> oplShow;
	String operatorCode, rechargeType;
	Spinner oprlist;
	EditText pCustmobile, amountInput, pPin;
	RadioButton radio0, radio1;
	TextInputLayout pin;
	DatabaseHelper dbh;
	OperatorImageAdapter adapter;
	AlertDialog.Builder confirmDialog;
	LinearLayout linearRtype;


	int amount;

		/**
		 * Passed to loadOperators and used as the prefix of the permission-path error, for example
		 * 656 - followed by the error text.
		 */
		String serviceCode = "656";

	// Results of started activities are not handled here.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			finish();
			Intent pmactivity = new Intent(this, HomePage.class);
			pmactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(pmactivity);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dth);
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(DTH.this));
		}

		/* Change ActionBar color start ***************/
		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_dthrecharge) + "</font>"));
		/* Change ActionBar color end ***************/
		dbh = new DatabaseHelper(this);
		serviceIdKey = getResources().getString(R.string.dthserviceid);
		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);

		pCustmobile = (EditText) findViewById(R.id.pCustomermobile);
		amountInput = (EditText) findViewById(R.id.pAmount);
		pPin = (EditText) findViewById(R.id.pPin);
		pin = (TextInputLayout) findViewById(R.id.pin);
		oprlist = (Spinner) findViewById(R.id.oprList);
		confirmDialog = new AlertDialog.Builder(this);
		linearRtype = (LinearLayout) findViewById(R.id.rtypeRadio);
		infoBtn = (Button) findViewById(R.id.info_btn);

		///***************************** load Operator **************************************//
		oplShow = loadOperators(DTH.this, serviceIdKey, "d", serviceCode);
		if("https://www.rechargeapp.example/mRechargeWSA/".toLowerCase().contains("www.othercash.example") )
			oprlist.setVisibility(View.GONE);
		//operator Icon Start ---
		String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		// Request code 1 here must match case 1 in onRequestPermissionsResult; until permission is
		// granted, the spinner gets no adapter from this path.
		if (!BasePage.hasPermissions(DTH.this, permission)) {
			ActivityCompat.requestPermissions(DTH.this, permission, 1);
		} else {
			adapter = new OperatorImageAdapter(DTH.this, R.layout.spinner_item_row, oplShow, "d");
			oprlist.setAdapter(adapter);
		}
		//operator Icon end ---
		try {
			// Ranks are parsed only when both are non-empty. On non-numeric text the exception is
			// printed and passed to Crashlytics.logException, and the old AppConstants values stay.
			if (!ApiResponse.getCurrentRank().equalsIgnoreCase("") && !ApiResponse.getRequiredRank().equalsIgnoreCase("")) {
				AppConstants.userLevel = Integer.parseInt(ApiResponse.getCurrentRank());
				AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRequiredRank());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		if (ApiResponse.isPinRequired()) {
			pin.setVisibility(View.VISIBLE);
			pPin.setVisibility(View.VISIBLE);
		} else {
			pin.setVisibility(View.GONE);
			pPin.setVisibility(View.GONE);
		}

		// The request-type radio row is shown only when debugMode is true.
		if (debugMode) {
			linearRtype.setVisibility(View.VISIBLE);
		} else {
			linearRtype.setVisibility(View.GONE);
		}

		btn_paynow = (Button) findViewById(R.id.button4);
		oprlist.setOnItemSelectedListener(new DthItemSelectedListener(this));
		btn_paynow.setOnClickListener(new DthSubmitClickListener(this));
		infoBtn.setOnClickListener(new DthActionClickListener(this));

	}

	// Validates the input and requests the DTH customer info for the entered number.
	final void fetchDthInfo() {
		try {
			// Checks run in order and stop at the first failure: empty customer number, then
			// spinner position 0 (which counts as no operator chosen), then no internet.
			if (pCustmobile.getText().toString().length() == 0) {
				pCustmobile.requestFocus();
				BasePage.showErrorDialog(this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
			} else if (oprlist.getSelectedItemPosition() == 0) {
				BasePage.showErrorDialog(this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
			} else if (BasePage.isNetworkConnected(this)) {
				BasePage.showProgress(this);

				// The stored mobile number and SMS password are trimmed, but the typed customer
				// number is inserted as entered.
				String xml_msg = "<MRREQ><REQTYPE>GDID</REQTYPE>"
						+ "<MOBILENO>" + ApiResponse.getMobileNo().trim() + "</MOBILENO>"
						+ "<SMSPWD>" + ApiResponse.getSmsPwd().trim() + "</SMSPWD>"
						+ "<SERID>" + serviceId + "</SERID>"
						+ "<MOBILE>" + pCustmobile.getText().toString() + "</MOBILE></MRREQ>";
				// The method name GetDTHInfo_Dynamic is used both for the envelope and on the
				// request below.
				String data = buildSoapEnvelope(xml_msg, "GetDTHInfo_Dynamic");
				ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://www.rechargeapp.example/mRechargeWSA/OtherService.asmx");
				request.setContentType("application/soap+xml");
				// getBytes() encodes with the platform default charset.
				request.addByteBody(data.getBytes());
				request.setTag((Object) "GetDTHInfo_Dynamic");
				request.setPriority(Priority.HIGH);
				// The progress dialog opened above stays until it is hidden elsewhere, such as in
				// onCleared or onPause; DthBalanceListener is given this activity.
				request.build().getAsString(new DthBalanceListener(this));

			} else {
				BasePage.showErrorDialog(this, getResources().getString(R.string.checkinternet), R.drawable.error);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onSelected(int PAYREQ) {
		// PAYREQ is ignored; the pay button is made clickable again.
		btn_paynow.setClickable(true);
	}

	@Override
	public void onCleared() {
		btn_paynow.setClickable(true);
		BasePage.dismissProgress();
		// Setting the adapter again puts the spinner back on its first entry.
		oprlist.setAdapter(adapter);
		pCustmobile.setText("");
		amountInput.setText("");
		// The double negation equals isPinRequired(): when a PIN is required the PIN field is
		// cleared, otherwise it is left alone.
		if (!ApiResponse.isPinRequired() == false) {
			pPin.setText("");
		}
		pCustmobile.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BasePage.dismissProgress();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		int rt = AppConstants.userLevel;

		if (rt >= AppConstants.retailerLevel) {
			getMenuInflater().inflate(R.menu.menu_rt, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_signout, menu);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// Handles only code 1, the storage request from onCreate; other codes do nothing.
		switch (requestCode) {   // 1 for external storage
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						// Same adapter setup as in onCreate, done here when the grant arrives
						// after the request.
						adapter = new OperatorImageAdapter(DTH.this, R.layout.spinner_item_row, oplShow, "d");
						oprlist.setAdapter(adapter);
					} catch (Exception e) {
						BasePage.showErrorDialog(DTH.this,serviceCode+" - "+ getResources().getString(R.string.error_occured), R.drawable.error);
						e.printStackTrace();
					}

				} else {
					// On denial no icon adapter is set and a message is shown instead.
					BasePage.showErrorDialog(DTH.this,"Permission Compulsary for Image Save",R.drawable.error);
				}
				return;
			}

		}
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

			default:
		}
		// True is returned for every item, including unhandled ones.
		return true;
	}
}
