/*
 * Handles a failed request under the code "561". It logs the message, reports the error to
 * Crashlytics and shows a long toast with error text built by the page.
 */
package com.norvalia;

import android.content.Context;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class ToastErrorListener implements Response.ErrorListener {
    final BasePage page;
    final Context context;

    ToastErrorListener(BasePage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("561", "Error: " + volleyError.getMessage());
        Crashlytics.logException(volleyError);
        // The text is built with the given context, not the page, and is shown with "561 " in
        // front.
        Toast.makeText(context,
                "561 " + page.buildErrorMessage(context, "561", volleyError),
                Toast.LENGTH_LONG).show();
    }
}
