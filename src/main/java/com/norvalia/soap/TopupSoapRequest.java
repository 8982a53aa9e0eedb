/*
 * Volley string request that posts the loader's encrypted SOAP envelope as its body, labelled as
 * SOAP XML.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for the top-up request list (SOAP); the body is TopupRequestListLoader.encryptedRequest.
 */
class TopupSoapRequest extends StringRequest {
    final TopupRequestListLoader task;

    TopupSoapRequest(TopupRequestListLoader topupRequest2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = topupRequest2;
    }

    @Override
    public byte[] getBody() {
        // Reads the static field only when Volley asks for the body, so the envelope must be built
        // before queueing.
        return TopupRequestListLoader.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
