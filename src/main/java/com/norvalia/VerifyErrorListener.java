/*
 * Handles a failed verify-bill request. It logs the error under "582" and to Crashlytics,
 * dismisses the progress indicator shown by VerifyClickListener, then shows a dialog whose text
 * basePage.buildErrorMessage builds from the error and "582".
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class VerifyErrorListener implements Response.ErrorListener {

    final VerifyClickListener holder;

    VerifyErrorListener(VerifyClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("582","Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        BasePage.showErrorDialog(holder.holder.detail,holder.holder.detail.basePage.buildErrorMessage(holder.holder.detail, "582",error),DrawableIds.error);
    }
}
