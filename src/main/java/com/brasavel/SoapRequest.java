/*
 * A Volley string request that sends a fixed SOAP XML body. getBody returns the XML as bytes and
 * getBodyContentType marks it application/soap+xml. Replies go to the given listener and error
 * listener.
 */
package com.brasavel;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class SoapRequest extends StringRequest {
    final TopupRequest topupRequest;
    final String xmlBody;

    SoapRequest(TopupRequest request, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String xml) {
        super(method, url, listener, errorListener);
        this.topupRequest = request;
        this.xmlBody = xml;
    }

    public byte[] getBody() {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        return this.xmlBody.getBytes();
    }

    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
