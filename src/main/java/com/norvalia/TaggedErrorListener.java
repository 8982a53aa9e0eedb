/*
 * Error listener that only logs a failed request, under the given tag and to Crashlytics; it shows
 * no dialog and does not dismiss any progress indicator.
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class TaggedErrorListener implements Response.ErrorListener {

    final BasePage page;
    final String tag;

    TaggedErrorListener(BasePage page, String tag) {
        this.page = page;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(tag,"Error: " + error.getMessage());
        Crashlytics.logException(error);
    }
}
