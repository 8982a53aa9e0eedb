/*
 * A Volley string request whose SOAP 1.2 body is taken from the detail screen's fieldListUrl.
 */
package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class FieldListSoapRequest extends StringRequest {
    final OSerDynamicDetail detail;

    FieldListSoapRequest(OSerDynamicDetail detail, int post, String get_number_info, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        super(post, get_number_info, stringListener, errorListener);
        this.detail = detail;
    }

    @Override
    public byte[] getBody() {
        // The body is read each time Volley asks for it, not when the request is made, and is
        // encoded in the platform default charset.
        return detail.fieldListUrl.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
