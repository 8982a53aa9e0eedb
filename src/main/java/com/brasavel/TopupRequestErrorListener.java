/*
 * Handles a failed TopupRequest network call. It logs the Volley error message, sends the error to
 * Crashlytics, closes the progress dialog and shows the message that buildErrorMessage builds from
 * the error.
 */
package com.brasavel;

import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TopupRequestErrorListener implements Response.ErrorListener {
    final TopupRequest activity;

    TopupRequestErrorListener(TopupRequest activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("TopupRequest", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(activity, activity.buildErrorMessage(activity, "TopupRequest", error), R.drawable.error);
    }
}
