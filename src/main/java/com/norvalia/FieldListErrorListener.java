/*
 * Handles a failed field-list request. It logs the error under "581" and reports it to
 * Crashlytics, hides the shared progress indicator, then shows an error dialog on the detail
 * screen with text built from the failure.
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class FieldListErrorListener implements Response.ErrorListener {
    final OSerDynamicDetail detail;

    FieldListErrorListener(OSerDynamicDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("581", "Error: " + volleyError.getMessage());
        Crashlytics.logException(volleyError);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(detail, detail.basePage.buildErrorMessage(detail, "581", volleyError),
                R.drawable.error);
    }
}
