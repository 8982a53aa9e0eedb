/*
 * Handles a failed product-list request for the fragment: logs the error under tag "451", reports
 * it to Crashlytics and passes it to the fragment's BasePage to build an error message.
 */
package com.ecommerce.modulelib;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

class ProductListErrorListener implements Response.ErrorListener {

    final ProductListFragment page;

    ProductListErrorListener(ProductListFragment page){
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("451", "Error: " + volleyError.getMessage());
        Crashlytics.logException(volleyError);
        page.basePage.buildErrorMessage(page.getContext(), "451", volleyError);
    }
}
