/*
 * Handles a failed offline-report request: logs the error to Volley's debug log and to
 * Crashlytics, dismisses progress, then shows an error dialog. The loader's page builds the dialog
 * text from the error, so loader.page must be set by the time an error arrives.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class OfflineReportErrorListener implements Response.ErrorListener {

    final OfflineReport loader;

    OfflineReportErrorListener(OfflineReport loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("151", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        String errorMsg = loader.page.buildErrorMessage(loader.context, "151",error);
        BasePage.showErrorDialog(loader.context, errorMsg, DrawableIds.error);
    }
}
