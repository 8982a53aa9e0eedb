package com.brasavel;

import android.content.DialogInterface;

/**
 * "Yes" of the login screen's exit prompt. The login screen is a tab of LoginEnquiryTab, and
 * finishing a child activity finishes its tab host too, so the app closes.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ExitDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
