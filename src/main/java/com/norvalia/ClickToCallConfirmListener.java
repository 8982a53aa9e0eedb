/*
 * Yes-button handler for the confirm dialog. When the network is up it sends a
 * "ClickToCallRequest" task whose reply goes to ClickToCallResultListener. Offline, it shows the
 * checkinternet text as an error instead.
 */
package com.norvalia;

import android.content.DialogInterface;

import com.norvalia.soap.TaskRequest;

class ClickToCallConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmDialogResultHandler owner;

    ClickToCallConfirmListener(ConfirmDialogResultHandler hndlr) {
        this.owner = hndlr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page is reached through two owner links: this listener, then
        // ConfirmDialogResultHandler, then DrawerItemClickListener.
        if (BasePage.isNetworkConnected(owner.owner.basePage)) {
            new TaskRequest(owner.owner.basePage, new ClickToCallResultListener(this), "", "").execute("ClickToCallRequest");
        } else {
            BasePage.showErrorDialog(owner.owner.basePage, owner.owner.basePage.getResources().getString(AppResources.checkinternet), DrawableIds.error);
        }
    }
}
