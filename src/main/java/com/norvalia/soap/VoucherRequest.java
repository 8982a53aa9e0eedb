package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * POST request whose body is the voucher task's encryptedRequest text as it was when this request
 * was made.
 */
class VoucherRequest extends StringRequest {

    final VoucherReportLoader task;
    final String body;

    VoucherRequest(VoucherReportLoader taskC, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
        body = taskC.encryptedRequest;
    }

    @Override
    public byte[] getBody() {
        // encryptedRequest must be set before this request is made. Encoding uses the platform
        // default charset.
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
