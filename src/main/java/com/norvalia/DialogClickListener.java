/*
 * Closes the dialog, then passes the clicked item index or button id to the owning context, which
 * must implement PickerCallback or the cast throws ClassCastException.
 */
package com.norvalia;

import android.content.Context;
import android.content.DialogInterface;

import com.norvalia.interfaces.PickerCallback;

final class DialogClickListener implements DialogInterface.OnClickListener {

    final Context context;

    DialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        ((PickerCallback) context).onPickerChoice(id);
    }
}
