/*
 * Volley string request whose body is a SOAP envelope passed in by the caller. It is sent as
 * application/soap+xml, using the bytes from String.getBytes() in the platform default charset.
 */
package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class SoapPageRequest extends StringRequest {

    final BasePage page;
    final String body;

    SoapPageRequest(BasePage page, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
