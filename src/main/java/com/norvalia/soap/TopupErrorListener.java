/*
 * Handles a failed topup-list request by logging and reporting the Volley error, closing the
 * shared progress dialog and showing an error dialog with a message that the task's BasePage
 * builds from code "341" and the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

/**
 * Error listener for Topup lookup request
 */
class TopupErrorListener implements Response.ErrorListener {
    final TopupListTask task;

    TopupErrorListener(TopupListTask topupListTask) {
        this.task = topupListTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("341", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        String mainmessage = task.basePage.buildErrorMessage(task.context, "341", error);
        BasePage.showErrorDialog(task.context,
                mainmessage,
                DrawableIds.error);

    }
}
