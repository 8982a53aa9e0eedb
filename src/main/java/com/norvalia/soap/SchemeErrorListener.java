/*
 * Reports a failed scheme request: logs the Volley error under code 731, sends it to Crashlytics,
 * closes the progress dialog and shows an error dialog.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class SchemeErrorListener implements Response.ErrorListener {
    final SchemeFetcher owner;

     SchemeErrorListener(SchemeFetcher owner){
        this.owner=owner;}

        @Override
        public void onErrorResponse(VolleyError error) {
            VolleyLog.d("731", "Error: " + error.getMessage());
            Crashlytics.logException(error);
            BasePage.dismissProgress();
            // The text comes from the owner's BasePage, so the owner's page must be set before a
            // failure arrives.
            String errorStr = owner.page.buildErrorMessage(owner.context,"731",error);
            BasePage.showErrorDialog(owner.context,errorStr, DrawableIds.error);

        }
}
