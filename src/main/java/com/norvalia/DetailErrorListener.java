/*
 * Handles a failed field-list request. It logs the error under "581" and to Crashlytics, dismisses
 * the progress indicator, then shows a dialog whose text basePage.buildErrorMessage derives from
 * the error and the code "581".
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class DetailErrorListener implements Response.ErrorListener {

    final ServiceFieldListListener holder;

    DetailErrorListener(ServiceFieldListListener holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("581","Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(holder.detail,holder.detail.basePage.buildErrorMessage(holder.detail, "581",error),DrawableIds.error);
    }
}
