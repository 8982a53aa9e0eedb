/*
 * Turns a failed discount matrix request into an error message on the DiscountMatrix screen. The
 * error is logged and the progress indicator is dismissed first. The error's runtime type then
 * picks which resource strings are shown, and every message starts with "DiscountMatrix" followed
 * by two spaces.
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

// Error Listener
class DiscountMatrixErrorListener implements Response.ErrorListener {
    final DiscountMatrix discountMatrix;

    DiscountMatrixErrorListener(DiscountMatrix matrix) {
        this.discountMatrix = matrix;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("DiscountMatrix", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();

        // Checks run top to bottom and the first matching type wins: TimeoutError gives the timeout text, NoConnectionError
        // the check-internet text, AuthFailureError the network-auth text, ServerError the server-error text and NetworkError the
        // network-error text.
        if (error instanceof TimeoutError) {
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.timeout) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof NoConnectionError) {
            // This is the only branch without the try-again text.
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.checkinternet)
                    , R.drawable.error);
        } else if (error instanceof AuthFailureError) {
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.networkAuth) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof ServerError) {
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.serverError) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else if (error instanceof NetworkError) {
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.networkError) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        } else {
            // Any other error type falls through to the generic error text.
            BasePage.showErrorDialog(discountMatrix,
                    "DiscountMatrix  " + discountMatrix.getResources().getString(R.string.error_occured) + " " + discountMatrix.getResources().getString(R.string.tryAgain)
                    , R.drawable.error);
        }
    }
}
