package com.ecommerce.modulelib.adapter;

import b.a.a.a.m;
import b.a.a.s;

/**
 * Posts the prebuilt SOAP envelope as the request body with a SOAP 1.2 content type.
 */
class ProductImageRequest extends m {
    final ProductAdapter adapter;

    ProductImageRequest(ProductAdapter adapter,
                        int method,
                        String url,
                        s.b_2 listener,
                        s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public byte[] c() {
        // Reads the adapter's shared requestBody when the request is sent, not when it is created,
        // so a later getView call can change the body.
        return adapter.requestBody.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
