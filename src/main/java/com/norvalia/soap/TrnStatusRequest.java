/*
 * Volley POST request whose body is a TrnStatusTask's SOAP envelope, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class TrnStatusRequest extends StringRequest {

    final TrnStatusTask task;

    TrnStatusRequest(TrnStatusTask taskC, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] getBody() {
        // Reads the static requestTemplate at send time, so it carries the envelope most recently
        // built by any TrnStatusTask.
        return task.requestTemplate.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
