package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Field-list request that posts the detail page's prepared SOAP envelope as its body.
 */
class DetailSoapRequest extends StringRequest {

    final ServiceFieldListListener holder;

    DetailSoapRequest(ServiceFieldListListener holder, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public byte[] getBody() {
        // The body is read when the request is sent, so it uses whatever fieldListUrl holds at
        // that moment.
        return holder.detail.fieldListUrl.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
