package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Posts the SOAP envelope built in buildRequest as a raw body with the SOAP content type.
 */
class BalanceVolleyRequest extends StringRequest {

    final TransactionRequest requestObj;
    final String body;

    BalanceVolleyRequest(TransactionRequest transactionRequest, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requestObj = transactionRequest;
        this.body = transactionRequest.encryptedRequest;
    }

    @Override
    public byte[] getBody() {
        // encryptedRequest is static, so it is read when this request is made, not when it is sent.
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
