/*
 * Handles a failed receipt request. It logs the failure under code 252, reports it to Crashlytics,
 * closes the progress dialog and shows an error dialog built by the owner's BasePage.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class ReceiptErrorListener implements Response.ErrorListener {
    final TransactionReceipt owner;

    ReceiptErrorListener(TransactionReceipt receipt) {
        this.owner = receipt;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("252", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // Needs owner.page, which TransactionReceipt.start creates before requestStatus queues the
        // request.
        String message = this.owner.page.buildErrorMessage(this.owner.context, "252", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
