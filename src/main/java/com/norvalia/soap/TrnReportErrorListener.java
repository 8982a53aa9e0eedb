/*
 * Handles a failed transaction-report request: logs the Volley error message under tag "641",
 * sends the error to Crashlytics, dismisses the progress indicator, and shows an error dialog
 * whose text the report's BasePage builds from the context, that code and the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TrnReportErrorListener  implements Response.ErrorListener
{
    final TrnReport trnReport;

    TrnReportErrorListener(TrnReport trnreport)
    {
        trnReport = trnreport;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        VolleyLog.d("641", (new StringBuilder()).append("Error: ").append(volleyerror.getMessage()).toString());
        Crashlytics.logException(volleyerror);
        BasePage.dismissProgress();
        String errorMsg = trnReport.basePage.buildErrorMessage(trnReport.context, "641", volleyerror);
        BasePage.showErrorDialog(trnReport.context, errorMsg, DrawableIds.error);
    }
}
