/*
 * Validates a request to change the registered mobile number and, when every check passes, sends
 * it to the server as a "ChangeMobileNo" task. On click it reads the old number, the new number
 * and the PIN from the screen. It compares the old number with the one ApiResponse returns after
 * its mobile cache is cleared, and checks the PIN when one is required. Each failed check shows an
 * error dialog and usually moves focus to the field at fault. The server reply goes to a
 * ChangeMobNoCallback built around this listener.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

class ChangeMobNoClickListener implements View.OnClickListener {
    /**
     * Screen that owns the input fields and is the context for dialogs, resources and the request.
     */
    final ChangeMobNo changeMobileScreen;

    ChangeMobNoClickListener(ChangeMobNo cm) {
        this.changeMobileScreen = cm;
    }

    @Override
    public void onClick(View arg0) {
        String oldMobileNumber = changeMobileScreen.oldMobileField.getText().toString();
        String newMobileNumber = changeMobileScreen.newMobileField.getText().toString();
        String mpin = changeMobileScreen.smsPinField.getText().toString();
        ApiResponse.clearMobileCache();
        // The comparison below uses whatever getMobileNumber returns after the cache has been
        // cleared.
        String mobNumber = ApiResponse.getMobileNumber();


        // Checks run in this order and only the first failure is reported: empty old number, empty
        // new number, identical numbers, then length.
        if (oldMobileNumber.length() == 0) {
            BasePage.showErrorDialog(changeMobileScreen, changeMobileScreen.getResources().getString(R.string.plsentermobno), R.drawable.error);
            changeMobileScreen.oldMobileField.requestFocus();
        } else if (newMobileNumber.length() == 0) {
            BasePage.showErrorDialog(changeMobileScreen, changeMobileScreen.getResources().getString(R.string.plsentermobno), R.drawable.error);
            changeMobileScreen.newMobileField.requestFocus();
        } else if (newMobileNumber.equals(oldMobileNumber)) {
            BasePage.showErrorDialog(changeMobileScreen, "New Mobile No must not same as Old Mobile No", R.drawable.error);
        } else if (newMobileNumber.length() == 10 && oldMobileNumber.length() == 10) {
            // If mobNumber is null, equals returns false, so the user is told to enter the old
            // number correctly.
            if (oldMobileNumber.equals(mobNumber)) {
                // The PIN is validated only when ApiResponse says one is required, and a failed
                // check returns before any request is built.
                if (ApiResponse.isPinRequired()) {
                    if (!changeMobileScreen.validatePin(changeMobileScreen, mpin)) {
                        String msg = BasePage.pinError;
                        BasePage.showErrorDialog(changeMobileScreen, msg, R.drawable.error);
                        changeMobileScreen.smsPinField.requestFocus();
                        return;
                    }
                }
                try {
                    if (BasePage.isNetworkConnected(changeMobileScreen)) {
                        // The old and new numbers are passed in that order and are read again from
                        // the fields.
                        TaskRequest task = new TaskRequest(changeMobileScreen, new ChangeMobNoCallback(this),
                                changeMobileScreen.oldMobileField.getText().toString(), changeMobileScreen.newMobileField.getText().toString());
                        task.execute("ChangeMobileNo");
                    } else {
                        BasePage.showErrorDialog(changeMobileScreen, changeMobileScreen.getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } else {
                BasePage.showErrorDialog(changeMobileScreen, changeMobileScreen.getResources().getString(R.string.plsenteroldmobcorrect), R.drawable.error);
                changeMobileScreen.oldMobileField.requestFocus();
            }
        } else {
            BasePage.showErrorDialog(changeMobileScreen, changeMobileScreen.getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);
            changeMobileScreen.newMobileField.requestFocus();
        }
    }
}
