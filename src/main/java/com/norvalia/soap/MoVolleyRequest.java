/*
 * A Volley POST request for MoRequest that sends the static payload envelope as
 * application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MoVolleyRequest extends StringRequest {

    final MoRequest requestObj;

    MoVolleyRequest(MoRequest moRequest, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requestObj = moRequest;
    }

    @Override
    public byte[] getBody() {
        // payload is read when Volley asks for the body, not when this request is built. A later
        // sendRequest that runs first changes what is sent.
        return requestObj.payload.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
