/*
 * Validates the login form, saves or forgets stored credentials, and sends the login request.
 * Checks run in order and stop at the first failure: empty user ID, empty password, a password
 * containing any of the activity's invalid characters, then a user ID with any character that is
 * not a letter or digit. Only after all pass are credentials stored, the entered values copied
 * onto the activity, and, when a network is available, a request built and sent.
 */
package com.brasavel;

import android.database.Cursor;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {

        if (loginActivity.userNameField.getText().toString().length() == 0) {
            BasePage.showErrorDialog(loginActivity, loginActivity.getResources()
                    .getString(R.string.plsenteruseid), R.drawable.error);
            loginActivity.userNameField.requestFocus();
        } else if (loginActivity.passwordField.getText().toString().length() == 0) {
            BasePage.showErrorDialog(loginActivity, loginActivity.getResources()
                    .getString(R.string.plsenterpassword), R.drawable.error);
            loginActivity.passwordField.requestFocus();
        } else if (loginActivity.passwordField.getText().toString().length() > 0) {

            // Any one forbidden character rejects the password; the dialog is shown once and the
            // method returns.
            for (char invalidChar : loginActivity.invalidChars) {
                if (loginActivity.passwordField.getText().toString().contains(Character.toString(invalidChar))) {
                    BasePage.showErrorDialog(loginActivity, loginActivity.getResources()
                            .getString(R.string.pwd_errormsg), R.drawable.error);
                    return;
                }
            }

            if (loginActivity.userNameField.getText().toString().length() != 0) {
                Boolean invalidStatus = false;
                // Every character is checked, so a name such as "ab_1" fails on the underscore
                // while "ab12" passes.
                for (int i = 0; i < loginActivity.userNameField.getText().toString().length(); i++) {
                    if (!Character.isLetterOrDigit(loginActivity.userNameField.getText().toString().charAt(i))) {
                        invalidStatus = true;
                    }
                }
                if (invalidStatus) {
                    BasePage.showErrorDialog(loginActivity, loginActivity.getResources()
                            .getString(R.string.uid_error), R.drawable.error);
                    loginActivity.userNameField.requestFocus();
                    return;
                }
            }

            // The stored user table is cleared either way, so at most the latest user is kept, and
            // only when the box is ticked.
            if (loginActivity.rememberCheckBox.isChecked()) {
                loginActivity.dbHelper.clearTable(DatabaseHelper.userInfoTable);
                loginActivity.dbHelper.insertUser(loginActivity.userNameField.getText().toString(),
                        loginActivity.passwordField.getText().toString());
            } else {
                loginActivity.dbHelper.clearTable(DatabaseHelper.userInfoTable);
            }

            // userId and savedPassword are set before the network check, so they hold the entered
            // values even if no request is sent.
            loginActivity.userId = loginActivity.userNameField.getText().toString();
            loginActivity.savedPassword = loginActivity.passwordField.getText().toString();

            if (BasePage.isNetworkConnected(loginActivity)) {

                Cursor cursor = loginActivity.dbHelper.queryByColumn(DatabaseHelper.otpStatusTable, "MobileNumber", loginActivity.userId);

                String request = null;
                // A matching row in the OTP status table for this user ID selects flag 0 for the
                // request; no row or a null cursor selects 1.
                if (cursor != null && cursor.getCount() > 0) {
                    request = RequestBuilder.buildLoginRequest(loginActivity.userId, loginActivity.savedPassword, loginActivity.deviceModel, loginActivity.androidVersion, loginActivity.appVersion, 0);
                } else {
                    request = RequestBuilder.buildLoginRequest(loginActivity.userId, loginActivity.savedPassword, loginActivity.deviceModel, loginActivity.androidVersion, loginActivity.appVersion, 1);
                }
                // The cursor is closed once the flag is chosen, since only its row count is used.
                if (cursor != null) {
                    cursor.close();
                }

                loginActivity.sendLoginRequest(loginActivity, request, "DoLogin");
            } else {
                BasePage.showErrorDialog(loginActivity, loginActivity.getResources()
                        .getString(R.string.checkinternet), R.drawable.error);
            }
        }
    }
}
