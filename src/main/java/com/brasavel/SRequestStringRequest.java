/*
 * Volley string request for the forgot-password flow that sends a single form parameter,
 * "sRequest", holding requestParam; responses and errors go to the listeners passed in.
 */
package com.brasavel;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SRequestStringRequest extends StringRequest {

    final ForgetPwdSubmitListener owner;
    final String requestParam;

    SRequestStringRequest(ForgetPwdSubmitListener owner,
                          int method, String pwdurllink,
                          Response.Listener<String> stringSubmitListener,
                          Response.ErrorListener stringErrorListener, String requestParam) {
        super(method, pwdurllink, stringSubmitListener, stringErrorListener);
        this.owner = owner;
        this.requestParam = requestParam;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sRequest", requestParam);
        return params;
    }
}
