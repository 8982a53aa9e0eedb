/*
 * Volley string request for a field list, sent with content type application/soap+xml. Because the
 * envelope is copied when the request is built, later writes to fieldListUrl, such as
 * VerifyClickListener's, do not change a request already queued.
 */
package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class DetailSoapRequest extends StringRequest {

    final ServiceFieldListListener holder;
    final String body;

    DetailSoapRequest(ServiceFieldListListener holder, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
        this.body = holder.detail.fieldListUrl;
    }

    @Override
    public byte[] getBody() {
        // The body is what fieldListUrl held when this request was made.
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
