/*
 * Handles a response by reading static ApiResponse state rather than the result string. Status "0"
 * opens a confirm dialog with the server message: Yes hands off to ClickToCallConfirmListener, No
 * to DialogDismissListener. Any other status calls BasePage.dismissProgress and shows the message
 * as an error.
 */
package com.norvalia;

import android.app.AlertDialog;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.callback.ResultCallback;

class ConfirmDialogResultHandler implements ResultCallback {
    final DrawerItemClickListener owner;

    ConfirmDialogResultHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(String result) {

        if (ApiResponse.getResponseStatus().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.basePage);
            // setCancelable(false) means back or an outside tap does not close the dialog, so one
            // of the two buttons must be pressed.
            builder.setMessage(ApiResponse.getResponseMessage()).setCancelable(false).setTitle(AppConfig.getAppName()).setIcon(DrawableIds.confirmation)
                    .setPositiveButton("Yes", new ClickToCallConfirmListener(this))
                    .setNegativeButton("No", new DialogDismissListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(owner.basePage, ApiResponse.getResponseMessage(), DrawableIds.error);
        }
    }
}
