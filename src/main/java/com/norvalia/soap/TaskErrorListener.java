/*
 * Handles a failed CmpStatusTask request: logs the error under code 921 to Volley's debug log and
 * Crashlytics, hides the shared progress dialog, then shows an error dialog whose text the task's
 * BasePage builds from the Volley error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TaskErrorListener implements Response.ErrorListener {
    final CmpStatusTask owner;

    TaskErrorListener(final CmpStatusTask task) {
        super();
        owner = task;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {

        VolleyLog.d("921", "Error: " + volleyError.getMessage());
        Crashlytics.logException(volleyError);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(owner.context, owner.basePage.buildErrorMessage(owner.context, "921", volleyError), R.drawable.error);
    }
}
