/*
 * Shows the result of a transaction status lookup. It uses the same transactionreport layout and
 * TransactionAdapter row as TransactionReport, but its rows come from the static
 * TrnStatusTask.items, which is filled outside this class. Menu and back handling match the other
 * report screens, with back returning to TransactionStatus.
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
import com.norvalia.soap.TrnStatusTask;
import com.brasavel.adapter.TransactionAdapter;
import com.brasavel.crash.CrashHandler;

public class TransactionStatusReport extends BaseActivity {

	ListView listTrnReport;
	TransactionAdapter reportAdapter;

	@Override
	public void onBackPressed() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			Intent intent = new Intent(TransactionStatusReport.this,
					TransactionStatus.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.transactionreport);
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
		actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"
						+ getResources().getString(R.string.trnstatus)
						+ "</font>"));

		listTrnReport = (ListView) findViewById(R.id.listTrnReport);
		// The rows must already be in TrnStatusTask.items before this activity starts, because
		// nothing here fetches them.
		reportAdapter = new TransactionAdapter(this,
				R.layout.trnreport_custom_row, TrnStatusTask.items);
		listTrnReport.setAdapter(reportAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Unlike the other screens, this one has no NumberFormatException handler. It only
		// compares the integer levels already stored in AppConstants.
		MenuInflater menuInflater = getMenuInflater();
		if (AppConstants.userLevel >= AppConstants.retailerLevel)
			menuInflater.inflate(R.menu.menu_rt, menu);
		else
			menuInflater.inflate(R.menu.menu_signout, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Both handled items and the default case return true, so every item is reported as
		// consumed.
		switch (item.getItemId()) {
		case R.id.action_recharge_status:
			fetchLastRecharge(TransactionStatusReport.this);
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
		BasePage.dismissProgress();
	}
}
