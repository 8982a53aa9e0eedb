/*
 * Handles a failed order-status request: logs under tag "472", reports to Crashlytics, hides
 * progress, and shows an error dialog whose text BasePage builds from the Volley error.
 */
package com.ecommerce.modulelib;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class OrderListErrorListener implements Response.ErrorListener {

    final OrderStatusLoader loader;

    OrderListErrorListener(OrderStatusLoader loader){
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("472", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        // Uses the loader's basePage, which OrderStatusLoader.search creates before any request is
        // sent.
        BasePage.showErrorDialog(loader.context, loader.basePage.buildErrorMessage(loader.context, "472", error), DrawableIds.error);
    }
}
