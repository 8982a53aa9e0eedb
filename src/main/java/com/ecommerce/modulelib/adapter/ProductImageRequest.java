package com.ecommerce.modulelib.adapter;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Posts the prebuilt SOAP envelope as the request body with a SOAP 1.2 content type.
 */
class ProductImageRequest extends StringRequest {
    final ProductAdapter adapter;

    ProductImageRequest(ProductAdapter adapter,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public byte[] getBody() {
        // Reads the adapter's shared requestBody when the request is sent, not when it is created,
        // so a later getView call can change the body.
        return adapter.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
