/*
 * A Volley string request that posts TransactionReceipt's static SOAP body with a SOAP content
 * type.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class ReceiptRequest extends StringRequest {
    final TransactionReceipt owner;

    ReceiptRequest(TransactionReceipt receipt, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = receipt;
    }

    @Override
    public byte[] getBody() {
        // Reads the static requestBody at send time, so the body requestStatus stored last is the
        // one posted.
        return TransactionReceipt.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
