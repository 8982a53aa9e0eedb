/*
 * Volley string request that sends one form field, keyed by AppConstants.requestParamKey, whose
 * value is the text given at construction.
 */
package com.norvalia;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FormStringRequest extends StringRequest {
    final LoginPage owner;
    final String value;

    FormStringRequest(LoginPage owner, int Method, String url, Response.Listener<String> listener, Response.ErrorListener listener2,
                      String value) {
        super(Method, url, listener, listener2);
        this.owner = owner;
        this.value = value;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads these params when it builds a POST body, so each send encodes just this
        // single key-value pair as URL-encoded form data.
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.requestParamKey, value);
        return params;
    }
}
