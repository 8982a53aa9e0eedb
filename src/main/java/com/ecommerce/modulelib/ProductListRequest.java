/*
 * A Volley string request that sends a prebuilt SOAP body for the product-list fragment, labelled
 * with the SOAP XML content type.
 */
package com.ecommerce.modulelib;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class ProductListRequest extends StringRequest {

    final ProductListFragment page;
    final String requestBody;

    ProductListRequest(ProductListFragment page, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String requestBody) {
        super(method, url, listener, errorListener);

        this.page = page;
        this.requestBody = requestBody;
    }

    @Override
    public byte[] getBody() {
        // requestBody must be non-null. It is encoded with the platform default charset, which is
        // UTF-8 on Android.
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
