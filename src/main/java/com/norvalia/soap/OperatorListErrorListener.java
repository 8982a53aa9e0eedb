/*
 * Handles a failed operator-list request: logs the error to Volley's debug log and to Crashlytics,
 * then dismisses progress. It then shows an error dialog whose text the loader's basePage builds
 * from the error, so start must have run first.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class OperatorListErrorListener implements Response.ErrorListener {

    final OperatorListLoader loader;

    OperatorListErrorListener(OperatorListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("501", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(loader.context,loader.basePage.buildErrorMessage(loader.context, "501",error), DrawableIds.error);
    }
}
