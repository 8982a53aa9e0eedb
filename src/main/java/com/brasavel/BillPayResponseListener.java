/*
 * Handles the reply to the bill-payment request: status code "0" shows the server message in a
 * dialog whose OK button clears the form, and any other code shows the message as an error.
 */
package com.brasavel;

import com.norvalia.BasePage;

class BillPayResponseListener implements com.norvalia.callback.ResultCallback {
    final BillPayClickListener owner;
    BillPayResponseListener(BillPayClickListener listener) {
        owner = listener;
    }

    @Override // com.norvalia.callback.ResultCallback
    public void onResult(String response) {
        if (com.norvalia.model.ApiResponse.getStatusCode().equals("0")) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(owner.input);
            builder.setTitle(R.string.app_name);
            builder.setMessage(com.norvalia.model.ApiResponse.getStatusMessage());
            // ResetFormDialogListener reaches the form through this listener's owner chain.
            builder.setPositiveButton("OK", new ResetFormDialogListener(this));
            builder.show();
            return;
        }
        BasePage.showErrorDialog(owner.input, com.norvalia.model.ApiResponse.getStatusMessage(), R.drawable.error);
    }
}
