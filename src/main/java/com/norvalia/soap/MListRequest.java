/*
 * Volley POST request whose body is an MListTask's SOAP envelope, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class MListRequest extends StringRequest {

    final MListTask task;

    MListRequest(MListTask taskC, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] getBody() {
        // Reads the static requestEnvelope at send time, so it carries the envelope most recently
        // built by any MListTask.
        return task.requestEnvelope.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
