/*
 * Shows the reply to the click-to-call request. The message and status come from static
 * ApiResponse state, not from the result argument. Status "0" gets the success icon; any other
 * status gets the error icon.
 */
package com.norvalia;

import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class ClickToCallResultListener implements ResultCallback {
    final ClickToCallConfirmListener owner;

    ClickToCallResultListener(ClickToCallConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (ApiResponse.getResponseStatus().equals("0")) {
            BasePage.showErrorDialog(owner.owner.owner.basePage, ApiResponse.getResponseMessage(), DrawableIds.success);
        } else {
            BasePage.showErrorDialog(owner.owner.owner.basePage, ApiResponse.getResponseMessage(), DrawableIds.error);
        }
    }
}
