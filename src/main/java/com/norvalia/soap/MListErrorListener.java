/*
 * Handles a failed member-list request: logs it under code 221, records it in Crashlytics, closes
 * the progress dialog and shows an error dialog built from the Volley error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class MListErrorListener implements ErrorListener {

    final MListTask task;

    MListErrorListener (MListTask readerC) { task=readerC;}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("221", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // task.basePage is set by MListTask.start before the request is queued.
        String strError = task.basePage.buildErrorMessage(task.context, "221", error);
        BasePage.showErrorDialog(task.context, strError, R.drawable.error);
    }
}
