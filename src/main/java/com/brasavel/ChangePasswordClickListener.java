/*
 * Checks the change-password form on the ChangePwd screen and, if it passes, sends the old and new
 * passwords to the server. Both passwords are first copied into fields on the screen and then
 * tested in order. Each failure shows one message, focuses the offending field and returns. The
 * request result goes to ChangePasswordCallback, which receives this listener and reaches the
 * screen through it.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.soap.TaskRequest;
import com.norvalia.model.ApiResponse;
import com.crashlytics.android.Crashlytics;

class ChangePasswordClickListener implements android.view.View.OnClickListener {
    final ChangePwd changePwdScreen;

    ChangePasswordClickListener(ChangePwd screen) {
        changePwdScreen = screen;
    }

    @Override
    public void onClick(View v) {
        changePwdScreen.oldPassword = changePwdScreen.oldPwdField.getText().toString();
        changePwdScreen.newPassword = changePwdScreen.newPwdField.getText().toString();

        // Both empty checks show the same enter-password message; only the focused field differs.
        if (changePwdScreen.oldPassword.length() == 0) {
            BasePage.showErrorDialog(changePwdScreen,
                    changePwdScreen.getResources().getString(R.string.entrPassword),
                    R.drawable.error);
            changePwdScreen.oldPwdField.requestFocus();
            return;
        }

        if (changePwdScreen.newPassword.length() == 0) {
            BasePage.showErrorDialog(changePwdScreen,
                    changePwdScreen.getResources().getString(R.string.entrPassword),
                    R.drawable.error);
            changePwdScreen.newPwdField.requestFocus();
            return;
        }

        // Rejected before any server call: old "abc1" and new "abc1" stop here, with focus on the
        // new field.
        if (changePwdScreen.newPassword.equals(changePwdScreen.oldPassword)) {
            BasePage.showErrorDialog(changePwdScreen,
                    "New Password must not same as Old Password",
                    R.drawable.error);
            changePwdScreen.newPwdField.requestFocus();
            return;
        }

        // The old password must equal the password that ApiResponse holds, so a wrong old password
        // never reaches the server.
        if (!changePwdScreen.oldPassword.equals(ApiResponse.getPassword())) {
            BasePage.showErrorDialog(changePwdScreen,
                    "Please Enter Correct Old Password",
                    R.drawable.error);
            changePwdScreen.oldPwdField.requestFocus();
            return;
        }
        if (changePwdScreen.newPassword.length() > 0) {
            for (char letter : changePwdScreen.invalidChars) {
                if (changePwdScreen.oldPassword.contains(Character.toString(letter))) {
                    BasePage.showErrorDialog(changePwdScreen,
                            changePwdScreen.getResources().getString(R.string.pwd_errormsg),
                            R.drawable.error);
                    return;
                }
            }
        }
        if (changePwdScreen.newPassword.length() > 0) {
            for (char letter : changePwdScreen.invalidChars) {
                if (changePwdScreen.newPassword.contains(Character.toString(letter))) {
                    BasePage.showErrorDialog(changePwdScreen,
                            changePwdScreen.getResources().getString(R.string.pwd_errormsg),
                            R.drawable.error);
                    return;
                }
            }
        }
        if (ApiResponse.isPinRequired()) {
            String pin = changePwdScreen.smsPinField.getText().toString();
            if (!changePwdScreen.validatePin(changePwdScreen, pin)) {
                BasePage.showErrorDialog(changePwdScreen,
                        BasePage.pinError,
                        R.drawable.error);
                changePwdScreen.smsPinField.requestFocus();
                return;
            }
        }
        try {
            // With no network only the check-internet message is shown and no request is made.
            if (!BasePage.isNetworkConnected(changePwdScreen)) {
                BasePage.showErrorDialog(changePwdScreen,
                        changePwdScreen.getResources().getString(R.string.checkinternet),
                        R.drawable.error);
            } else {
                // The passwords are read again from the text fields here rather than from the
                // copies taken at the start, and TaskRequest runs with the "ChangePassword" action
                // name.
                new TaskRequest(changePwdScreen,
                        new ChangePasswordCallback(this),
                        changePwdScreen.oldPwdField.getText().toString(),
                        changePwdScreen.newPwdField.getText().toString()
                ).execute("ChangePassword");
            }
        } catch (Exception e) {
            // A failure while starting the request is logged without telling the user.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
