package com.brasavel;

import java.util.HashMap;
import java.util.Map;

class EnquiryRequest extends b.a.a.a.m {
    final EnquirySubmitListener owner;
    final String requestData;

    EnquiryRequest(EnquirySubmitListener owner, int method, String url, b.a.a.s.b_2<String> enquiry_req, b.a.a.s.a_2 resError, String requestData) {
        super(method, url, enquiry_req, resError);
        this.owner = owner;
        this.requestData = requestData;
    }

    @Override
    protected Map<String, String> i() {
        // Posting parameters
        Map<String, String> params = new HashMap<String, String>();
        // The whole request body is sent as a single POST form field named "sRequest".
        params.put("sRequest", requestData);
        return params;
    }
}
