/*
 * Volley string request that posts a prebuilt SOAP envelope verbatim as the body, with the
 * application/soap+xml content type. The response goes to the given listeners.
 */
package com.brasavel;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class SoapXmlRequest extends StringRequest {
    final Prepaid activity;
    final String request;

    SoapXmlRequest(Prepaid activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String request) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.request = request;
    }

    // Raw SOAP envelope as the request body
    @Override
    public byte[] getBody() {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return this.request.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
