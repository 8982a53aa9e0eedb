/*
 * Posts the complaint-status SOAP envelope with content type application/soap+xml. The body comes
 * from the static CmpStatusTask.encryptedRequest, so it is whatever the latest sendRequest stored
 * there when Volley reads it.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for sending Complaint-Status text (SOAP)
 */
class CmpStatusRequest extends StringRequest {
    final CmpStatusTask task;

    CmpStatusRequest(CmpStatusTask cmpStatusTask, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = cmpStatusTask;
    }

    @Override
    public byte[] getBody() {
        return CmpStatusTask.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
