package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Verify request; its body is the envelope stored in fieldListUrl when the request is created.
 */
class VerifySoapRequest extends StringRequest {

    final VerifyClickListener holder;

    private final String body;

    VerifySoapRequest(VerifyClickListener holder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
        this.body = holder.holder.detail.fieldListUrl;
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
