/*
 * Login screen: on creation it writes the shared AppConfig settings, trims old chat rows, reads
 * the stored user row and theme row from the local database, prefills the form and attaches
 * listener objects to the fields and buttons. The static loginCursor and themeCursor are opened
 * and closed within onCreate, so nothing may read them after it returns. sendLoginRequest passes
 * the stored credentials and the entered values to LoginPage, and LoginResultHandler receives the
 * reply. Back press asks for confirmation before exiting.
 */
package com.brasavel;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.FooterClickListener;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.LoginPage;
import com.norvalia.model.AppConfig;
import com.brasavel.crash.CrashHandler;

import java.io.File;

public class LoginActivity extends android.support.v7.app.AppCompatActivity{

	public static Cursor loginCursor;
	public static Cursor themeCursor;
	DatabaseHelper dbHelper = null;
	BaseActivity baseActivity;
	Button smsButton,loginButton;
	EditText userNameField,passwordField;
	TextView forgotPasswordView,footerView,careNumberView;
	CheckBox rememberCheckBox;

	String userId,savedPassword;

	char[] invalidChars = new char[] {'\'', '\"', ' '};

	String deviceModel, androidVersion,appVersion;
	SessionManage sessionManager;
	File storageDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// A CrashHandler is installed only when the current default handler is not already one, so
		// re-creating this screen leaves an existing handler in place.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(LoginActivity.this, "LoginActivity"));
		}

		// These settings are written before the footer reads getAppVersion, so the footer shows
		// the value set here; for example, with "1.7" it reads as the footer string followed by "
		// (Ver: 1.7)".
		AppConfig.setDbVersion(16);
		AppConfig.setAppName(BaseActivity.appName);
		AppConfig.setDatabasePath(BaseActivity.databasePath);
		AppConfig.setAppLabel(getResources().getString(R.string.app_name));
		AppConfig.setBaseUrl("https://www.service-host.example/mRechargeWSA/");
		AppConfig.setIconResId(R.drawable.icon);
		AppConfig.setAppVersion("1.7");

		dbHelper = new DatabaseHelper(LoginActivity.this);
		int iMsgDays_Old_Chat = -24;
		dbHelper.deleteMessagesOlderThan(DatabaseHelper.oldChatTable, iMsgDays_Old_Chat);

		// Both cursors are static, but they are closed further down in this method, so other code
		// must not use them later.
		loginCursor = dbHelper.selectAll(DatabaseHelper.userInfoTable);
		themeCursor = dbHelper.selectAll(DatabaseHelper.themeTable);

		baseActivity = new BaseActivity();
		deviceModel = Build.MODEL;
		androidVersion = Build.VERSION.RELEASE;
		appVersion = "1.7";

		loginButton = (Button) findViewById(R.id.btn);
		smsButton = (Button) findViewById(R.id.btn_sms);
		userNameField = (EditText) findViewById(R.id.username);
		passwordField = (EditText) findViewById(R.id.password);
		forgotPasswordView = (TextView) findViewById(R.id.forgot_password);
		rememberCheckBox = (CheckBox)findViewById(R.id.chkRem);
		footerView = (TextView) findViewById(R.id.footer_login);
		careNumberView = (TextView) findViewById(R.id.care_number);
		footerView.setText(getResources().getString(R.string.footer)+" (Ver: "+AppConfig.getAppVersion()+")");
		// The test runs on the same literal base URL set above, so the SMS button is hidden only
		// when that literal contains one of the two host names.
		if ("https://www.service-host.example/mRechargeWSA/".toLowerCase().contains("www.partner-one.example") || "https://www.service-host.example/mRechargeWSA/".toLowerCase().contains("www.partner-two.example") )
		{
			smsButton.setVisibility(View.GONE);
		}

		sessionManager = new SessionManage(LoginActivity.this);

		// These are static flags on BaseActivity and are switched on again every time this screen
		// is created.
		BaseActivity.paymentEnabled = true;
		BaseActivity.walletEnabled = true;
		AppConstants.serviceList = null; // HomePage rebuilds the grid for the member who logs in next

		passwordField.addTextChangedListener(new LoginPasswordWatcher(this));

		// The storage root is external storage when it is mounted and the data directory
		// otherwise; the folder is that root plus AppConfig's storage directory name.
		if (baseActivity.isExternalStorageMounted()) {
			storageDir = Environment.getExternalStorageDirectory();
		} else {
			storageDir = Environment.getDataDirectory();
		}

		File folder = new File(storageDir.getAbsoluteFile() + "/"
				+ AppConfig.getStorageDirName());
		boolean success = true;
		if (!folder.exists()) {
			success = folder.mkdirs();
		}

		// When the first mkdirs reports false, a second call is made and its result is not
		// checked.
		if (!success) {
			folder.mkdirs();
		}


		// Only the first stored row is used. With no row, the fields stay empty, userId and
		// savedPassword stay null, and the checkbox keeps its layout state.
		if(loginCursor != null && loginCursor.getCount() > 0) {
			loginCursor.moveToFirst();

			/* Fetch User Details*/
			userId = loginCursor.getString(loginCursor.getColumnIndex("UserID"));
			savedPassword = loginCursor.getString(loginCursor.getColumnIndex("Password"));

			userNameField.setText(userId);
			passwordField.setText(savedPassword);

			rememberCheckBox.setChecked(true);
		}

		if (loginCursor != null) {
			loginCursor.close();
		}

		// On an empty theme table moveToFirst returns false, so AppConstants.themeName keeps
		// whatever value it had before.
		if(themeCursor != null && themeCursor.moveToFirst()) {
			AppConstants.themeName = themeCursor.getString(themeCursor.getColumnIndex("Themename"));
		}

		if (themeCursor != null) {
			themeCursor.close();
		}

		passwordField.setOnTouchListener(new PasswordVisibilityTouchListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));

		smsButton.setOnClickListener(new LoginNoopClickListener(this));

		forgotPasswordView.setOnClickListener(new ForgetPwdClickListener(this));

		footerView.setOnClickListener(new FooterClickListener(this));

	}

	/**
	 * The fields userId and savedPassword come from the stored row and are null when none was
	 * found. They are passed ahead of the userId parameter, with the fixed "121" first, and
	 * context is not forwarded.
	 */
	public void sendLoginRequest(final Context context, String userId,
			String pin) {
		LoginResultHandler loginHandler = new LoginResultHandler(this);
		LoginPage login = new LoginPage(this);
		login.login("121", pin, this.userId, this.savedPassword, userId, loginHandler);
	}

	/**
	 * Dismissing the shared progress indicator here keeps it from staying up after this screen
	 * leaves the foreground.
	 */
	protected void onPause()
	{
		super.onPause();
		BasePage.dismissProgress();
	}

	/**
	 * "No" has a null listener, so it only closes the dialog; "Yes" runs ExitDialogListener.
	 */
	@Override
	public void onBackPressed(){

		/*Confirm exit on back press from login page*/
		android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
		alert.setTitle(R.string.app_name);
		alert.setMessage("Do you want to exit?");
		alert.setNegativeButton(android.R.string.no, null);

		alert.setPositiveButton(android.R.string.yes,new ExitDialogListener(this));
		alert.create().show();
	}

}
