/*
 * Receives the top-up transfer result. Status "0" sends a balance update and shows a success
 * dialog with the server message; any other status shows that message in an error dialog. Either
 * way, the wallet choice resets to index 1.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;

class TopupBalanceListener implements ResultCallback {
    final TopupConfirmListener parent;

    TopupBalanceListener(TopupConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        if ("0".equals(ApiResponse.getStatusCode())) {
            // parent.parent.topupScreen reaches the screen through TopupConfirmListener and then
            // TopupTransferClickListener.
            this.parent.parent.topupScreen.successDialogBuilder.setTitle(R.string.app_name);
            this.parent.parent.topupScreen.successDialogBuilder.setMessage(ApiResponse.getMessage());
            // OK is handled by TopupSuccessListener, which clears the form.
            this.parent.parent.topupScreen.successDialogBuilder.setPositiveButton("OK", new TopupSuccessListener(this));
            BasePage.sendBalanceUpdate(this.parent.parent.topupScreen);
            this.parent.parent.topupScreen.successDialogBuilder.setCancelable(false);
            this.parent.parent.topupScreen.successDialogBuilder.show();
        } else {
            BasePage.showErrorDialog(this.parent.parent.topupScreen, ApiResponse.getMessage(), R.drawable.error);
        }

        BaseActivity.selectedWalletIndex = 1;
    }
}
