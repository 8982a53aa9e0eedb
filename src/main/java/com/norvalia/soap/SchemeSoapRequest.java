/*
 * Volley string request that posts the envelope from SchemeFetcher.schemeResult, read each time
 * getBody is called and encoded with the platform default charset, under the SOAP 1.2 content
 * type.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class SchemeSoapRequest extends StringRequest {

    final SchemeFetcher owner;

    SchemeSoapRequest(final SchemeFetcher fetcher, final int method, final String url, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {

        super(method, url, responseListener, errorListener);
        owner = fetcher;

    }

    @Override
    public byte[] getBody() {
        return SchemeFetcher.schemeResult.getBytes();
    }

    @Override
    public String getBodyContentType() {
        final String contentType = "application/soap+xml";
        return contentType;
    }

}
