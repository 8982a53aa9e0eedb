/*
 * Handles a failed activation request. It logs the failure under code 401, reports it to
 * Crashlytics, closes the progress dialog and shows an error dialog whose text the owner's
 * BasePage builds from the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class DthActivationErrorListener implements Response.ErrorListener {
    final DthActivation owner;

    DthActivationErrorListener(DthActivation activation) {
        this.owner = activation;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("401", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // Depends on owner.page, which DthActivation.start creates before any request is queued.
        String message = this.owner.page.buildErrorMessage(this.owner.context, "401", error);
        BasePage.showErrorDialog(this.owner.context, message, DrawableIds.error);
    }
}
