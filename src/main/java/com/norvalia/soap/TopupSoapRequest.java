package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for the top-up request list (SOAP); the body is TopupRequest2.encryptedRequest.
 */
class TopupSoapRequest extends StringRequest {
    final TopupRequest2 task;

    TopupSoapRequest(TopupRequest2 topupRequest2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = topupRequest2;
    }

    @Override
    public byte[] getBody() {
        return TopupRequest2.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
