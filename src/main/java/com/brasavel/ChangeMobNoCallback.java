/*
 * Handles the server reply to a mobile-number change: a status of "0" shows the server message
 * with an OK button, records the new number in ApiResponse and passes the new and old numbers to
 * updateMobileNumber for the chat table, while any other status shows the message as an error. The
 * OK button's listener later clears the form.
 */
package com.brasavel;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ChangeMobNoCallback implements ResultCallback {
    final ChangeMobNoClickListener changeMobScreen;

    ChangeMobNoCallback(final ChangeMobNoClickListener changeMobScreen) {
        this.changeMobScreen = changeMobScreen;
    }

    @Override
    public void onResult(String result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equals("0")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(changeMobScreen.changeMobileScreen);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(ApiResponse.getResponseMessage());
            alertDialog.setPositiveButton("OK", new ChangeMobNoResetListener(this));

            // The fields are read here, before the dialog is shown, because its OK listener
            // empties them.
            ApiResponse.setMobileNumber(changeMobScreen.changeMobileScreen.newMobileField.getText().toString());

            changeMobScreen.changeMobileScreen.helperLib.updateMobileNumber(DatabaseHelper.oldChatTable, changeMobScreen.changeMobileScreen.newMobileField.getText()
                    .toString(), changeMobScreen.changeMobileScreen.oldMobileField.getText().toString());
            alertDialog.show();
        } else {
            BasePage.showErrorDialog(changeMobScreen.changeMobileScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
