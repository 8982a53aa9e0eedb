/*
 * Tab host that embeds the login screen and the Enquiry screen as child activities, each started
 * from its own Intent. The LocalActivityManager gets this activity's create, pause and resume
 * events passed on, so the embedded activities follow its lifecycle.
 */
package com.brasavel;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.brasavel.crash.CrashHandler;

public class LoginEnquiryTab extends TabActivity implements TabHost.OnTabChangeListener {

	TabHost tabHost;
	LocalActivityManager activityManager;
	Intent tabIntent;
	TabHost.TabSpec loginTab, enquiryTab;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		// With singleMode false the manager can keep both tab activities alive instead of only the
		// current one.
		activityManager = new LocalActivityManager(this, false);
		activityManager.dispatchCreate(savedInstanceState);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		loginTab = tabHost.newTabSpec("tab1");
		enquiryTab = tabHost.newTabSpec("tab2");

		// setting intent to tabspec
		tabIntent = new Intent().setClass(this, LoginActivity.class);
		loginTab.setIndicator(getResources().getString(R.string.btn_login));
		loginTab.setContent(tabIntent);
		tabHost.addTab(loginTab);  // adding tab to tabHost

		// A new Intent is built rather than the first one being changed, so the login tab keeps
		// its own Intent.
		tabIntent = new Intent().setClass(this, Enquiry.class);
		enquiryTab.setIndicator(getResources().getString(R.string.enquiry));
		enquiryTab.setContent(tabIntent);
		tabHost.addTab(enquiryTab);

		// Index 0 is the login tab because it was added first.
		tabHost.setCurrentTab(0);  // to display Login Tab on open the app
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the embedded activities whether the host is being closed or only
		// paused.
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	public void onTabChanged(String tabId) {
		// A tab change only prints the tab id.
		System.out.println(tabId);
	}

}
