/*
 * Volley string request whose form body carries the whole enquiry payload in one sRequest
 * parameter.
 */
package com.brasavel;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class EnquiryRequest extends StringRequest {
    final EnquiryClickListener owner;
    final String requestData;

    EnquiryRequest(EnquiryClickListener owner, int method, String url, Response.Listener<String> enquiry_req, Response.ErrorListener resError, String requestData) {
        super(method, url, enquiry_req, resError);
        this.owner = owner;
        this.requestData = requestData;
    }

    @Override
    protected Map<String, String> getParams() {
        // Posting parameters
        Map<String, String> params = new HashMap<String, String>();
        // Volley form-encodes this map as the POST body. requestData is sent as one value, so any
        // structure it has must already be inside the string.
        params.put("sRequest", requestData);
        return params;
    }
}
