/*
 * A Volley string request that posts the owner's prepared SOAP envelope with a SOAP content type.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class DthActivationRequest extends StringRequest {
    final DthActivation owner;

    DthActivationRequest(DthActivation activation, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = activation;
    }

    @Override
    public byte[] getBody() {
        // Reads requestBody when Volley sends the request, not when the request is built, and
        // encodes it with the platform default charset.
        return this.owner.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
