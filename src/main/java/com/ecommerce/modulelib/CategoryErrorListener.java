/*
 * Handles a failed category-list request: logs the error under tag "351", reports it to
 * Crashlytics, hides the shared progress dialog and asks the home page's BasePage to build an
 * error message.
 */
package com.ecommerce.modulelib;

import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class CategoryErrorListener implements Response.ErrorListener {

    final EcommHomePage page;

    CategoryErrorListener(EcommHomePage page){
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("351", "Error: " + volleyError.getMessage());
        Crashlytics.logException(volleyError);
        BasePage.dismissProgress();
        page.basePage.buildErrorMessage(page,"351",volleyError);
    }
}
