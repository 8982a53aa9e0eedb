/*
 * Handles a failed offer-list request. It logs the failure under code 601, reports it to
 * Crashlytics, closes the progress dialog and shows an error dialog whose text the owner's
 * basePage builds from the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class DthOfferErrorListener implements Response.ErrorListener {
    final DthOfferLoader owner;

    DthOfferErrorListener(DthOfferLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("601", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // Uses the owner's basePage and context, so both must be set before the request is queued.
        String message = this.owner.basePage.buildErrorMessage(this.owner.context, "601", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
