/*
 * Handles the reply to a DTH activation request. Status "0" shows the server message in a dialog
 * that cannot be dismissed by back or outside taps, so the only way out is OK, whose listener
 * finishes the screen; any other status shows the message as an error and leaves the screen open.
 */
package com.brasavel;

import android.support.v7.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ShowSuccessCallback implements ResultCallback {
    final DthActivationClickListener successScreen;
    ShowSuccessCallback(final DthActivationClickListener successScreen) {
        this.successScreen = successScreen;
    }
    @Override
    public void onResult(String result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(successScreen.dthActivationScreen);
            builder.setTitle(R.string.app_name);

            builder.setMessage(ApiResponse.getResponseMessage());
            builder.setPositiveButton("OK", new FinishOnOkListener(this));
            builder.setCancelable(false);
            builder.show();
        } else {
            BasePage.showErrorDialog(successScreen.dthActivationScreen, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
