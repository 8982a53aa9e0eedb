/*
 * Reports a failed pattern-list request: logs the Volley error under code 301, sends it to
 * Crashlytics, closes the progress dialog and shows an error dialog whose text the owner's
 * BasePage builds, so PatternFetcher.start must have set page.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class PatternErrorListener implements Response.ErrorListener {
    final PatternFetcher owner;
    
PatternErrorListener(PatternFetcher owner){
    this.owner=owner;}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("301", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context,owner.page.buildErrorMessage(owner.context,"301",error), DrawableIds.error);
    }
}
