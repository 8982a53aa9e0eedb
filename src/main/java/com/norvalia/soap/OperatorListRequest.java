/*
 * Volley string request that posts the static OperatorListLoader.encryptedRequest with the SOAP
 * 1.2 content type, so the body is whatever the most recent prepareRequest wrote.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OperatorListRequest extends StringRequest {

    final OperatorListLoader loader;

    OperatorListRequest(OperatorListLoader loader, int i, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
        this.loader = loader;
    }

    /**
     * Sends the encrypted request as body
     */
    @Override
    public byte[] getBody() {
        // Encoded in the platform default charset.
        return OperatorListLoader.encryptedRequest.getBytes();
    }

    /**
     * Body content type "application/soap+xml"
     */
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
