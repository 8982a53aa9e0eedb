/*
 * A Volley string request for the order-status call that sends OrderStatusLoader's SOAP envelope
 * as its body.
 */
package com.ecommerce.modulelib;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class OrderListRequest extends StringRequest {

    final OrderStatusLoader loader;

    OrderListRequest(OrderStatusLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public byte[] getBody() {
        // The body is read when Volley asks for it, not when the request is built. requestBody is
        // static and is set by sendOrderListRequest just before queuing.
        return loader.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
