/*
 * Handles the reply to a member debit request. Status "0" shows the server message in the given
 * builder and sends a balance update; any other status calls onSelected(0) on the context, which
 * must therefore implement Listener, and then shows the error.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.content.Context;

import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;
import com.brasavel.listener.Listener;

class MemberDebitStatusCallback implements ResultCallback {
    final AlertDialog.Builder builder;
    final Context context;
    final BaseActivity baseScreen;

    MemberDebitStatusCallback(final BaseActivity baseScreen, final AlertDialog.Builder builder, final Context context) {
        this.builder = builder;
        this.context = context;
        this.baseScreen = baseScreen;
    }

    @Override
    public void onResult(String result) {
        String rStatus = ApiResponse.getResponseStatus();

        if (rStatus.equals("0")) {
            builder.setTitle(R.string.app_name);
            builder.setMessage(ApiResponse.getResponseMessage());
            builder.setPositiveButton("OK", new MemberDebitStatusOkListener(this));
            // The balance update is sent before the dialog appears, not when OK is pressed.
            BasePage.sendBalanceUpdate(context);
            builder.show();

        } else {
            ((Listener) context).onSelected(0);
            BasePage.showErrorDialog(context, ApiResponse.getResponseMessage(), R.drawable.error);
        }
    }
}
