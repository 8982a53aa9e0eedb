/*
 * Volley POST request whose body is a LedgerTask's SOAP envelope, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class LedgerRequest extends StringRequest {

    final LedgerTask task;

    LedgerRequest(LedgerTask taskC, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] getBody() {
        // Reads the static reportText at send time, so it carries the envelope most recently built
        // by any LedgerTask.
        return task.reportText.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
