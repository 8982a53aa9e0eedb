/*
 * Handles the complaint submission result for ComplaintSubmitListener. On status "0" it builds an
 * alert from the app name, the server message and an OK button whose ResetDialogOkListener clears
 * the form. Otherwise it shows the message as an error and leaves the form as entered.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class ResetResponseListener implements ResultCallback {
    final ComplaintSubmitListener parent;

    ResetResponseListener(ComplaintSubmitListener submitListener) {
        this.parent = submitListener;
    }

    @Override
    public void onResult(String outputXML) {
        if (ApiResponse.getResponseStatus().equals("0")) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.parent.complaintRegister);
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getResponseMessage());
            builder.setPositiveButton("OK", new ResetDialogOkListener(this));
            builder.show();
            return;
        }
        BasePage.showErrorDialog(this.parent.complaintRegister, ApiResponse.getResponseMessage(), R.drawable.error);
    }
}
