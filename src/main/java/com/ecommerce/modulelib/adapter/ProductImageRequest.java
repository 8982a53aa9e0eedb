/*
 * Volley string request that POSTs the adapter's SOAP envelope as its body under a SOAP 1.2
 * content type, and passes the reply text to the listener it was given.
 */
package com.ecommerce.modulelib.adapter;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class ProductImageRequest extends StringRequest {
    final ProductAdapter adapter;
    final String requestBody;

    ProductImageRequest(ProductAdapter adapter,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.requestBody = adapter.requestBody;
    }

    /**
     * getBytes() with no argument uses the platform default charset, which is UTF-8 on Android.
     */
    @Override
    public byte[] getBody() {
        // The envelope getView built for this row, taken when the request was created.
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        // This replaces Volley's form-encoded default, so the server reads the body as SOAP XML.
        return "application/soap+xml";
    }
}
