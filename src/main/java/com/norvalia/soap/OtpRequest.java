/*
 * Volley string request that posts the static OtpLoader.encryptedBody, encoded in the platform
 * default charset, with the SOAP 1.2 content type.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OtpRequest extends StringRequest {

    final OtpLoader loader;

    OtpRequest(OtpLoader loader, int i, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public byte[] getBody() {
        return OtpLoader.encryptedBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
