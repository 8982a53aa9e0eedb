/*
 * Handles the delete confirmation's negative button by closing the dialog, so no delete request is
 * sent.
 */
package com.brasavel.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener holder;

    CancelDeleteListener(DeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
