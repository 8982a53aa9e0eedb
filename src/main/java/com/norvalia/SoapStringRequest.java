/*
 * A Volley string request that sends the SOAP 1.2 body given at construction, encoded in the
 * platform default charset, with the given method to the given URL.
 */
package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

public class SoapStringRequest extends StringRequest {
    final BasePage page;
    final String body;

    public SoapStringRequest(BasePage page, int post, String rechargeURL, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String body) {
        super(post, rechargeURL, responseListener, errorListener);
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
