/*
 * OK button of a dialog shown through MemberDebitStatusCallback: it closes the dialog, then calls
 * onCleared on that callback's context.
 */
package com.brasavel;

import android.content.DialogInterface;

import com.brasavel.listener.Listener;

class MemberDebitStatusOkListener implements DialogInterface.OnClickListener {
    final MemberDebitStatusCallback memberDebitScreen;

    MemberDebitStatusOkListener(final MemberDebitStatusCallback memberDebitScreen) {
        this.memberDebitScreen = memberDebitScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The callback's context is cast to Listener after this, so it must implement Listener or
        // a ClassCastException is thrown.
        dialog.dismiss();
        ((Listener) memberDebitScreen.context).onCleared();
    }
}
