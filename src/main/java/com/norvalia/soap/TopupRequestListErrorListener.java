/*
 * Handles a failed top-up request list call: it logs the error with code 351, reports it to
 * Crashlytics and replaces the loader's progress indicator with an error dialog.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

/**
 * Error listener for the top-up request list request
 */
class TopupRequestListErrorListener implements Response.ErrorListener {
    final TopupRequestListLoader task;

    TopupRequestListErrorListener(TopupRequestListLoader loader) {
        this.task = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("351", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        // Closes the progress that startTopup opened, since only the listeners ever dismiss it.
        BasePage.dismissProgress();
        BasePage.showErrorDialog(task.context, task.basePage.buildErrorMessage(task.context, "351", error), DrawableIds.error);
    }
}
