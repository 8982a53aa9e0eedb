/*
 * Handles the result of a login attempt. A non-zero status ends with an error dialog. On success
 * it fetches the device's Firebase push token, saves it in the session and maps it through
 * BasePage.mapDeviceId. This happens when no token status is recorded, or when the stored key
 * differs from ApiResponse's saved token. It then dismisses progress and either shows a
 * non-cancelable OTP dialog, when the OTP flag is 1, or opens HomePage. Any exception is logged to
 * Crashlytics and shown as a generic error.
 */
package com.brasavel;

import android.app.FragmentManager;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;
import com.google.firebase.iid.FirebaseInstanceId;
import com.crashlytics.android.Crashlytics;

class LoginResultHandler implements ResultCallback {
    final LoginActivity loginScreen;

    LoginResultHandler(LoginActivity login) {
        this.loginScreen = login;
    }

    @Override
    public void onResult(String recStatus) {
        try {
            // Any status other than "0" is a failure; the server message from ApiResponse is shown
            // and nothing else runs.
            if (!recStatus.equalsIgnoreCase("0")) {
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loginScreen, ApiResponse.getMessage(), R.drawable.error);
                return;
            }
            // register the push token when there is none yet or it differs from the saved one
            if (!loginScreen.sessionManager.getTokenStatus()) {
                // The fresh token is saved first, and the device is mapped only when the stored
                // key is then non-empty.
                loginScreen.sessionManager.setTokenKey(FirebaseInstanceId.getInstance().getToken());
                if (!loginScreen.sessionManager.getTokenKey().isEmpty()) {
                    try {
                        BasePage bp = new BasePage();
                        // mapDeviceId failures are caught here, so after the error dialog the
                        // login still goes on to the OTP or home step.
                        bp.mapDeviceId(loginScreen, loginScreen.sessionManager, false, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.showErrorDialog(loginScreen, loginScreen.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            } else if (!loginScreen.sessionManager.getTokenKey().equals(ApiResponse.getSavedToken())) {
                loginScreen.sessionManager.setTokenKey(FirebaseInstanceId.getInstance().getToken());
                if (!loginScreen.sessionManager.getTokenKey().isEmpty()) {
                    try {
                        BasePage bp = new BasePage();
                        bp.mapDeviceId(loginScreen, loginScreen.sessionManager, false, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.showErrorDialog(loginScreen, loginScreen.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }
            BasePage.dismissProgress();
            // An OTP flag of exactly 1 routes to OTP entry, and any other value goes straight to
            // HomePage.
            if (ApiResponse.getOtpFlag() == 1) {
                FragmentManager fm = loginScreen.getFragmentManager();
                OtpDialogFragment otpDialog = new OtpDialogFragment();
                // Back presses and outside touches cannot dismiss the OTP dialog, so the user has
                // to use its own buttons.
                otpDialog.setCancelable(false);
                otpDialog.show(fm, "dialog");
            } else {
                Intent in = new Intent(loginScreen, HomePage.class);
                loginScreen.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                loginScreen.startActivity(in);
            }
        } catch (NullPointerException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            BasePage.showErrorDialog(loginScreen, loginScreen.getResources().getString(R.string.error_occured), R.drawable.error);
        } catch (ArithmeticException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            BasePage.showErrorDialog(loginScreen, loginScreen.getResources().getString(R.string.error_occured), R.drawable.error);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            BasePage.showErrorDialog(loginScreen, loginScreen.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
