/*
 * Handles a failed online-detail request: logs the Volley error message under tag "941", sends the
 * error to Crashlytics, dismisses the progress indicator, and shows an error dialog whose text the
 * request's BasePage builds from the context, that code and the error.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class OnlineDetailErrorListener implements Response.ErrorListener
{
    final OnlineDetail onlineDetail;

    OnlineDetailErrorListener(OnlineDetail onlinedetail)
    {
        onlineDetail = onlinedetail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        VolleyLog.d("941", (new StringBuilder()).append("Error: ").append(volleyerror.getMessage()).toString());
        Crashlytics.logException(volleyerror);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(onlineDetail.context, onlineDetail.basePage.buildErrorMessage(onlineDetail.context, "941", volleyerror), DrawableIds.error);
    }
}
