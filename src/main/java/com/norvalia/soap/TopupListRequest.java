/*
 * Posts the topup-list SOAP envelope with content type application/soap+xml, taking the body from
 * the static TopupListTask.encryptedRequest at the moment Volley reads it.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for Topup lookup (SOAP)
 */
class TopupListRequest extends StringRequest {
    final TopupListTask task;

    TopupListRequest(TopupListTask topupListTask, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = topupListTask;
    }

    @Override
    public byte[] getBody() {
        return TopupListTask.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
