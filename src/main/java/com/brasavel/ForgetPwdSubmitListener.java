/*
 * Validates the forgot-password form on the ForgetPwd screen. If it passes, queues a string
 * request built from the mobile number, SMS PIN and optional email. The response goes to
 * ForgetPwdResponseListener and the error to ForgetPwdErrorListener; both receive this listener so
 * they can reach the screen.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

class ForgetPwdSubmitListener implements View.OnClickListener {
    /**
     * Screen whose mobileEdit, emailEdit and smsPinEdit fields are read on every click; it also
     * serves as the context for dialogs and progress.
     */
    final ForgetPwd pwd;

    ForgetPwdSubmitListener(ForgetPwd forgetPwd) {
        this.pwd = forgetPwd;
    }

    public void onClick(View view) {
        String emailtext = "";

        // Checks run in order and stop at the first failure, before any progress is shown. An
        // empty number gets its own message, then any length other than 10 characters (for example
        // 9 or 11) is rejected; digits themselves are not checked.
        if (this.pwd.mobileEdit.getText().toString().length() == 0) {
            BasePage.showErrorDialog(this.pwd, this.pwd.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            this.pwd.mobileEdit.requestFocus();
            return;
        }
        if (this.pwd.mobileEdit.getText().toString().length() != 10) {
            BasePage.showErrorDialog(this.pwd, this.pwd.getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);
            this.pwd.mobileEdit.requestFocus();
            return;
        }
        // Email is optional: left empty it is sent as an empty string, otherwise it must pass
        // BasePage.isValidEmail. The SMS PIN is sent as typed with no check.
        if (this.pwd.emailEdit.getText().toString().length() == 0) {
            emailtext = "";
        } else {
            emailtext = this.pwd.emailEdit.getText().toString();
            if (!Boolean.valueOf(BasePage.isValidEmail(emailtext)).booleanValue()) {
                BasePage.showErrorDialog(this.pwd, this.pwd.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
                this.pwd.emailEdit.requestFocus();
                return;
            }
        }
        try {
            BasePage.showProgress(this.pwd);
            String url = "https://api.recharge.example/mRechargeWSA/service.asmx/ForgotPassword";
            SRequestStringRequest pr = new SRequestStringRequest(this, Request.Method.POST, url, new ForgetPwdResponseListener(this), new ForgetPwdErrorListener(this), RequestBuilder.buildForgotPasswordRequest(this.pwd.mobileEdit.getText().toString(), this.pwd.smsPinEdit.getText().toString(), emailtext));
            pr.setRetryPolicy(new DefaultRetryPolicy(BasePage.timeoutMs, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(pr, "ForgetPwd_Req");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
