/*
 * Volley string request that posts the static OldChatLoader.encryptedBody with the SOAP 1.2
 * content type.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OldChatRequest extends StringRequest {

    final OldChatLoader loader;

    OldChatRequest(OldChatLoader loader, int i, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
        this.loader= loader;
    }

    /**
     * @return body of request
     */
    @Override
    public byte[] getBody() {
        // Read from a static field, so the body is whatever the latest prepareRequest wrote,
        // encoded in the platform default charset.
        return OldChatLoader.encryptedBody.getBytes();
    }

    /**
     * @return content type of request
     */
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
