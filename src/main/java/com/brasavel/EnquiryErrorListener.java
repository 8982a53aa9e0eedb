/*
 * Turns a failed Volley enquiry request into an error dialog on the enquiry screen, choosing the
 * message by error type.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;
import com.android.volley.TimeoutError;
import com.android.volley.NoConnectionError;
import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.NetworkError;

class EnquiryErrorListener implements Response.ErrorListener {
    //Shows an error dialog when the enquiry request fails
    final EnquiryClickListener host;

    EnquiryErrorListener(EnquiryClickListener host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG="Enquiry";
        String ERROR_MSG = "";
        // The error is logged and sent to Crashlytics, and the progress dialog is closed before
        // any message is built.
        VolleyLog.d(TAG, "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError, so it
        // must be tested first to get the check-internet text. Every other branch appends the
        // try-again string. For example, a timeout yields the timeout text, a space, then
        // tryAgain.
        if (error instanceof TimeoutError) {
            ERROR_MSG = host.enquiry.getResources().getString(
                    R.string.timeout)
                    + " " + host.enquiry.getResources().getString(R.string.tryAgain);
        } else if (error instanceof NoConnectionError) {
            ERROR_MSG = host.enquiry.getResources().getString(R.string.checkinternet);
        } else if (error instanceof AuthFailureError) {
            ERROR_MSG = host.enquiry.getResources().getString(
                    R.string.networkAuth)
                    + " " + host.enquiry.getResources().getString(R.string.tryAgain);
        } else if (error instanceof ServerError) {
            ERROR_MSG = host.enquiry.getResources().getString(
                    R.string.serverError)
                    + " " + host.enquiry.getResources().getString(R.string.tryAgain);
        } else if (error instanceof NetworkError) {
            ERROR_MSG = host.enquiry.getResources().getString(
                    R.string.networkError)
                    + " " + host.enquiry.getResources().getString(R.string.tryAgain);
        } else {
            ERROR_MSG = host.enquiry.getResources().getString(R.string.error_occured)
                    + " " + host.enquiry.getResources().getString(R.string.tryAgain);
        }

        // The text shown is "Enquiry", two spaces, then the chosen message.
        BasePage.showErrorDialog(host.enquiry, "Enquiry "+" "+ERROR_MSG,R.drawable.error);


    }
}
