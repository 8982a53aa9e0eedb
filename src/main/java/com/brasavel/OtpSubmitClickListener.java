/*
 * Reads the OTP typed into the dialog and keeps it in pendingOtp. If it is empty, the input layout
 * shows an "Enter OTP" error; otherwise the OTP is passed to validateOtp.
 */
package com.brasavel;

import android.view.View;

class OtpSubmitClickListener implements View.OnClickListener {
    final OtpDialogFragment otpDialog;

    OtpSubmitClickListener(OtpDialogFragment od) {
        this.otpDialog = od;
    }

    @Override
    public void onClick(View v) {
        otpDialog.pendingOtp = otpDialog.otpInput.getText().toString();
        // The text is not trimmed, so a single space counts as an entered OTP.
        if (otpDialog.pendingOtp.length() <= 0) {
            otpDialog.otpInputLayout.setErrorEnabled(true);
            otpDialog.otpInputLayout.setError("Enter OTP");
            otpDialog.otpInput.requestFocus();
        } else {
            otpDialog.validateOtp(otpDialog.pendingOtp);
        }

    }
}
