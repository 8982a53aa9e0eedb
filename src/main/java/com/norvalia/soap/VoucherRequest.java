package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * POST request whose body is the voucher task's encryptedRequest text.
 */
class VoucherRequest extends StringRequest {

    final VoucherReportLoader task;

    VoucherRequest(VoucherReportLoader taskC, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] getBody() {
        // encryptedRequest must be set before this request is queued. Encoding uses the platform
        // default charset.
        return task.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
