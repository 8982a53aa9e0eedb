/*
 * Handles a failed forgot-password request: it logs the error, closes the progress indicator and
 * shows an error dialog on owner.pwd. The message depends on the Volley error type. Every message
 * starts with "ForgetPwd", and every one except the no-connection message ends with a try-again
 * hint.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class ForgetPwdErrorListener implements Response.ErrorListener {

    final ForgetPwdSubmitListener owner;

    ForgetPwdErrorListener(ForgetPwdSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        VolleyLog.d("ForgetPwd", "Error: " + arg0.getMessage());
        Crashlytics.logException(arg0);
        // The progress indicator is dismissed before any dialog opens, so the spinner does not
        // stay on screen behind the error.
        BasePage.dismissProgress();

        // Order matters here: NoConnectionError is a subclass of NetworkError in Volley, so it has
        // to be tested before the NetworkError branch or it would get the generic network text.
        if (arg0 instanceof TimeoutError) {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.timeout) + " " + owner.pwd.getResources().getString(R.string.tryAgain),
                    R.drawable.error);
        } else if (arg0 instanceof NoConnectionError) {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.checkinternet),
                    R.drawable.error);
        } else if (arg0 instanceof AuthFailureError) {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.networkAuth) + " " + owner.pwd.getResources().getString(R.string.tryAgain),
                    R.drawable.error);
        } else if (arg0 instanceof ServerError) {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.serverError) + " " + owner.pwd.getResources().getString(R.string.tryAgain),
                    R.drawable.error);
        } else if (arg0 instanceof NetworkError) {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.networkError) + " " + owner.pwd.getResources().getString(R.string.tryAgain),
                    R.drawable.error);
        } else {
            BasePage.showErrorDialog(owner.pwd, "ForgetPwd  " + owner.pwd.getResources().getString(R.string.error_occured) + " " + owner.pwd.getResources().getString(R.string.tryAgain),
                    R.drawable.error);
        }
    }
}
