/*
 * Handles a failed MoRequest call. It logs the error under code 331 and reports it to Crashlytics,
 * closes progress, and shows an error dialog whose text comes from the request's BasePage.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class MoErrorListener implements Response.ErrorListener {

    final MoRequest requestObj;

    MoErrorListener(MoRequest moRequest) {
        this.requestObj = moRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("331", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // basePage is created in MoRequest.submit before the request is queued, so it is set by
        // the time this listener runs.
        String message = requestObj.basePage.buildErrorMessage(requestObj.context, "331", error);
        BasePage.showErrorDialog(requestObj.context, message, DrawableIds.error);
    }
}
