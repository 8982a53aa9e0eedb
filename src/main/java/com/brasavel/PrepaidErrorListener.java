/*
 * Error handler for a prepaid Volley request. It logs the failure, reports it to Crashlytics and
 * shows a long toast with "571" in front of the message from the activity's buildErrorMessage.
 */
package com.brasavel;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class PrepaidErrorListener implements Response.ErrorListener {
    final Prepaid activity;

    PrepaidErrorListener(Prepaid activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("571", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        Toast toast = Toast.makeText(this.activity, "571 " + this.activity.buildErrorMessage(this.activity, "571", error), Toast.LENGTH_LONG);
        toast.show();
    }
}
