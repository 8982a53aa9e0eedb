/*
 * Transaction status lookup screen with a transaction number field and a customer mobile field.
 * The search button's clicks go to TransactionStatusClickListener, which receives this activity so
 * it can read those fields. Unlike the report screens, its options menu first refreshes
 * AppConstants.userLevel and retailerLevel from ApiResponse before choosing a menu. Back
 * returns to HomePage.
 */
package com.brasavel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.brasavel.crash.CrashHandler;

import com.crashlytics.android.Crashlytics;

public class TransactionStatus extends BaseActivity {
    
    EditText transactionNoInput,customerMobileInput;
    Button searchButton;

    @Override
    public void onBackPressed() {
        // While drawerLayout.isDrawerOpen(Gravity.START) is true, back only calls
        // drawerLayout.closeDrawer(Gravity.START). Otherwise HomePage is brought forward with CLEAR_TOP and
        // this screen finishes.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Intent intent=new Intent(this,HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.transactionstatus);
		// A new CrashHandler is set only if the default handler is not one already.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.trnstatus)
                + "</font>"));
		transactionNoInput = (EditText) findViewById(R.id.trnno);
        customerMobileInput = (EditText) findViewById(R.id.trn_custMob);
        searchButton=(Button)findViewById(R.id.btn_trnstatus);
		
		searchButton.setOnClickListener(new TransactionStatusClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		try {
            // Both levels are parsed from ApiResponse strings. If either is not a whole number,
            // the NumberFormatException skips inflation, so no menu items are added, though true
            // is still returned. A failure on the second parse leaves userLevel already
            // updated.
            AppConstants.userLevel = Integer.parseInt(ApiResponse.getCurrentLevel());
            AppConstants.retailerLevel = Integer.parseInt(ApiResponse.getRequiredLevel());
			
			MenuInflater menuInflater = getMenuInflater();
			// With a current level of 2 and a required level of 3, menu_signout is chosen.
			if (AppConstants.userLevel >= AppConstants.retailerLevel)
				menuInflater.inflate(R.menu.menu_rt, menu);
			else
				menuInflater.inflate(R.menu.menu_signout, menu);
		
		} catch (NumberFormatException e) {
			Crashlytics.logException(e);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.action_recharge_status:
			fetchLastRecharge(TransactionStatus.this);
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
		// Any BasePage progress indicator is dismissed whenever the screen pauses.
		BasePage.dismissProgress();
	}
    
    
}
