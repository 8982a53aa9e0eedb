/*
 * Volley error callback for one product row's image request: it writes the error to the Volley
 * debug log and Crashlytics, then replaces that row's image with the not-available drawable.
 */
package com.ecommerce.modulelib.adapter;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.ecommerce.modulelib.ResourceIds;
import com.crashlytics.android.Crashlytics;

/**
 * On a failed image request, logs the error and shows the placeholder in the row that made the
 * request.
 */
class ImageErrorListener implements Response.ErrorListener {

    final ProductAdapter adapter;
    final ProductAdapter.ProductViewHolder holder;

    ImageErrorListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(adapter.logTag, "Error: " + error.getMessage());
        Crashlytics.logException(error);
        // getDrawable(int, Theme) exists only from API 21, so older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
        } else {
            holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable));
        }
    }
}
