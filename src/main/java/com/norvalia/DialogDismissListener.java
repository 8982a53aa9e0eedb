/*
 * No-button handler for the confirm dialog. It only dismisses the dialog, so choosing No sends no
 * request.
 */
package com.norvalia;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ConfirmDialogResultHandler parent;

    DialogDismissListener(ConfirmDialogResultHandler cs) {
        this.parent = cs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
