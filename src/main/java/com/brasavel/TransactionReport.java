/*
 * Shows the transaction report results as a list. onCreate binds a TransactionAdapter over the
 * static TrnReport.transactionList, which is filled outside this class, so that list must hold the
 * rows before this screen opens. The options menu chooses between two menus by comparing
 * AppConstants.userLevel with retailerLevel, and back navigation returns to
 * TransactionReportInput.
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
import android.widget.ListView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.soap.TrnReport;
import com.brasavel.adapter.TransactionAdapter;
import com.brasavel.crash.CrashHandler;

import com.crashlytics.android.Crashlytics;

public class TransactionReport extends BaseActivity {
	
	ListView listTrnReport;
	TransactionAdapter reportAdapter;
	
	@Override
	public void onBackPressed() {
		// While drawerLayout.isDrawerOpen(Gravity.START) is true, back only calls
		// drawerLayout.closeDrawer(Gravity.START) and the screen stays open. Otherwise CLEAR_TOP finishes
		// any activities above an existing TransactionReportInput in the task, and then this one
		// finishes.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			Intent intent=new Intent(this,TransactionReportInput.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.transactionreport);
		
		// A CrashHandler is installed only when the default handler is not one already, so
		// reopening screens does not replace it with a new instance each time.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
	
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.trnreport)
				+ "</font>"));
		
		listTrnReport = (ListView) findViewById(R.id.listTrnReport);
		reportAdapter = new TransactionAdapter(TransactionReport.this,
				R.layout.trnreport_custom_row, TrnReport.transactionList);
		listTrnReport.setAdapter(reportAdapter);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		try {
			MenuInflater menuInflater = getMenuInflater();
			// A level equal to the required one counts as enough, so 3 against 3 selects menu_rt
			// and 2 against 3 selects menu_signout.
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
		// This runs on every pause, so a progress indicator shown through BasePage does not stay
		// up after the screen is left.
		BasePage.dismissProgress();
	}
}
