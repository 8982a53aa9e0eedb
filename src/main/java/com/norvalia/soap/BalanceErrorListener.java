/*
 * Handles a failed TransactionRequest call. It logs the error under code 101 and reports it to
 * Crashlytics, then closes the progress dialog and shows an error dialog in the request's context.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class BalanceErrorListener implements Response.ErrorListener {

    final TransactionRequest requestObj;

    BalanceErrorListener(TransactionRequest transactionRequest) {
        this.requestObj = transactionRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("101", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // The message comes from the BasePage that execute created before queueing the request, so
        // basePage is already set by the time this runs.
        BasePage.showErrorDialog(requestObj.context, requestObj.basePage.buildErrorMessage(requestObj.context, "101", error), DrawableIds.error);
    }
}
