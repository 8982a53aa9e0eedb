/*
 * Handles a failed transaction-status request: logs it under code 741, records it in Crashlytics,
 * closes the progress dialog that start showed and shows an error dialog built from the Volley
 * error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.R;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TrnStatusErrorListener implements ErrorListener {

    final TrnStatusTask task;

    TrnStatusErrorListener (TrnStatusTask readerC) { task=readerC;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("741", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // basePage comes from TrnStatusTask.start.
        String strError = task.basePage.buildErrorMessage(task.context, "741", error);
        BasePage.showErrorDialog(task.context, strError, R.drawable.error);
    }
}
