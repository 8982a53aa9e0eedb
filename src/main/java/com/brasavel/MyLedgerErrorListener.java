/*
 * Error listener for MyLedger requests. It logs the error message, passes the error on, closes the
 * progress dialog and then shows one error dialog. The dialog text starts with "MyLedger" and
 * continues with a string resource chosen by the error's runtime type.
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

class MyLedgerErrorListener implements Response.ErrorListener {
    final MyLedger ledger;
    MyLedgerErrorListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("MyLedger", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // The instanceof tests run in order and the first match wins, so an error that fits
        // several of the types gets the earlier message. Any other type falls through to
        // error_occured followed by tryAgain.
        if (error instanceof TimeoutError)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.timeout) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof NoConnectionError)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.checkinternet), R.drawable.error);
        else if (error instanceof AuthFailureError)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.networkAuth) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof ServerError)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.serverError) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else if (error instanceof NetworkError)
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.networkError) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
        else
            BasePage.showErrorDialog(ledger, "MyLedger  " + ledger.getResources().getString(R.string.error_occured) + " " + ledger.getResources().getString(R.string.tryAgain), R.drawable.error);
    }
}
