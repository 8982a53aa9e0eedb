package com.brasavel;

import android.content.DialogInterface;

import com.brasavel.listener.Listener;

class MemberDebitConfirmListener2 implements DialogInterface.OnClickListener {
    final MemberDebitStatusCallback memberDebitScreen;

    MemberDebitConfirmListener2(final MemberDebitStatusCallback memberDebitScreen) {
        this.memberDebitScreen = memberDebitScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        ((Listener) memberDebitScreen.context).onCleared();
    }
}
