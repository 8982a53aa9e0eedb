package com.norvalia;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Verify request; its body is the envelope stored in fieldListUrl when the request is sent.
 */
class VerifySoapRequest extends StringRequest {

    final VerifyClickListener holder;

    VerifySoapRequest(VerifyClickListener holder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public byte[] getBody() {
        return holder.holder.detail.fieldListUrl.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
