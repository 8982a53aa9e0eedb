package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

/**
 * Shows the result of a member debit. On success it builds a non-cancelable dialog with the server
 * message, whose OK button runs ClearFieldsClickListener, and it broadcasts a balance update. On
 * failure it shows the message as an error.
 */
class MessageCallback implements ResultCallback {
    final MemberDebitConfirmListener confirmListener;

    MessageCallback(MemberDebitConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onResult(String message) {
        if (ApiResponse.getStatusCode().equals("0")) {
            this.confirmListener.submitListener.debitActivity.errorDialog.setTitle(R.string.app_name);
            this.confirmListener.submitListener.debitActivity.errorDialog.setMessage(ApiResponse.getStatusMessage());
            this.confirmListener.submitListener.debitActivity.errorDialog.setPositiveButton("OK", new ClearFieldsClickListener(this));
            // The balance update is sent before the dialog is shown, so it does not wait for the
            // user to press OK.
            BasePage.sendBalanceUpdate(this.confirmListener.submitListener.debitActivity);
            this.confirmListener.submitListener.debitActivity.errorDialog.setCancelable(false);
            this.confirmListener.submitListener.debitActivity.errorDialog.show();
        } else {
            BasePage.showErrorDialog(this.confirmListener.submitListener.debitActivity, ApiResponse.getStatusMessage(), R.drawable.error);
        }
        // Runs after either outcome, resetting the shared wallet choice to 1 for the next
        // operation.
        BaseActivity.selectedWalletIndex = 1;
    }
}
