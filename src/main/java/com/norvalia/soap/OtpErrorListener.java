/*
 * Handles a failed message-list request: logs the error to Volley's debug log and to Crashlytics,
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

class OtpErrorListener implements Response.ErrorListener {

    final OtpLoader loader;

    OtpErrorListener(OtpLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("611", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        String errorMsg = loader.basePage.buildErrorMessage(loader.context, "611",error);
        BasePage.showErrorDialog(loader.context, errorMsg, DrawableIds.error);
    }
}
