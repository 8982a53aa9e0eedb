/*
 * Dismisses the OTP dialog fragment's dialog when cancel is pressed, with no validation.
 */
package com.brasavel;

import android.view.View;

class OtpCancelClickListener implements View.OnClickListener {
    final OtpDialogFragment otpDialog;

    OtpCancelClickListener(OtpDialogFragment oc) {
        this.otpDialog = oc;
    }

    @Override
    public void onClick(View v) {
        otpDialog.getDialog().dismiss();
    }
}
