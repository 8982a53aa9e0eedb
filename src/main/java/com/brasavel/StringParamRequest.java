/*
 * Volley string request that form-encodes the given text as a single parameter, sRequest, instead
 * of sending a raw body. The listeners receive the reply.
 */
package com.brasavel;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class StringParamRequest extends StringRequest {
    final BaseActivity activity;
    final String request;

    StringParamRequest(BaseActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String request) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.request = request;
    }

    // Sends the request text as the "sRequest" form parameter
    @Override
    protected Map<String, String> getParams() {
        // Builds a fresh map on each call; Volley encodes it into the body only for POST and PUT.
        HashMap params = new HashMap();
        params.put("sRequest", this.request);
        return params;
    }
}
