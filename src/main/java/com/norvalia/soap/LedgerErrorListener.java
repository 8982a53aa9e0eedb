/*
 * Handles a failed ledger request from Volley: logs the error message under tag "231", reports the
 * error to Crashlytics, dismisses the shared progress indicator, then shows an error dialog whose
 * text the task's BasePage builds from the context, that code and the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class LedgerErrorListener implements Response.ErrorListener
{
    final LedgerTask ledgerTask;

    LedgerErrorListener(LedgerTask ledgerTask) {
        this.ledgerTask = ledgerTask;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        VolleyLog.d("231", (new StringBuilder()).append("Error: ").append(volleyerror.getMessage()).toString());
        Crashlytics.logException(volleyerror);
        BasePage.dismissProgress();
        String errorMsg = ledgerTask.basePage.buildErrorMessage(ledgerTask.context, "231", volleyerror);
        BasePage.showErrorDialog(ledgerTask.context, errorMsg, DrawableIds.error);
    }
}
