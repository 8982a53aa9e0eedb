/*
 * Answers the OK button of the password-changed dialog by finishing the change-password screen and
 * then logging out through that same screen, reached through the callback's click listener.
 */
package com.brasavel;

import android.content.DialogInterface;

// Log out dialog
class LogoutDialogListener implements DialogInterface.OnClickListener {
    final ChangePasswordCallback callback;

    LogoutDialogListener(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.pwdHost.changePwdScreen.finish();
        callback.pwdHost.changePwdScreen.logout(callback.pwdHost.changePwdScreen);
    }
}
