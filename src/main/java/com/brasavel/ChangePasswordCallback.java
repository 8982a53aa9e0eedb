/*
 * Receives the end of the change-password request and reads its outcome from ApiResponse.
 */
package com.brasavel;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ChangePasswordCallback implements ResultCallback {
    final ChangePasswordClickListener pwdHost;

    ChangePasswordCallback(ChangePasswordClickListener host) {
        this.pwdHost = host;
    }

    @Override
    public void onResult(String output) {

        // Status "0" shows the server message in a dialog whose OK button, through
        // LogoutDialogListener, closes the screen and logs out; any other status shows the message
        // as an error and leaves the user on the screen.
        if (ApiResponse.getStatusCode().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(pwdHost.changePwdScreen);
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getMessage());
            builder.setPositiveButton("OK", new LogoutDialogListener(this));
            builder.show();
        } else {
            BasePage.showErrorDialog(pwdHost.changePwdScreen,
                    ApiResponse.getMessage(),
                    R.drawable.error);
        }
    }
}
