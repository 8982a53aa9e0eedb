/*
 * Positive-button handler that dismisses its dialog and then passes the static
 * BaseActivity.selectedWalletIndex to the context; the context must implement Listener, or the
 * cast throws ClassCastException.
 */
package com.brasavel;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Context context;
    ConfirmDialogListener(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ((com.brasavel.listener.Listener) context).onSelected(BaseActivity.selectedWalletIndex);
    }
}
