/*
 * Handles a failed old-chat request: logs the error to Volley's debug log and to Crashlytics, then
 * dismisses progress. It then shows an error dialog whose text the loader's basePage builds from
 * the error, so basePage must already exist when the failure arrives.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class OldChatErrorListener implements Response.ErrorListener {

    final OldChatLoader loader;

    OldChatErrorListener(OldChatLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("431", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        String errorMsg = loader.basePage.buildErrorMessage(loader.context, "431",error);
        BasePage.showErrorDialog(loader.context, errorMsg, DrawableIds.error);
    }
}
