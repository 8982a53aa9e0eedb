/*
 * Supplies a fixed text body and content type for a request whose method, URL and two listeners
 * are passed to the parent.
 */
package com.brasavel;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

// Request posting a SOAP body for the discount matrix
class DiscountMatrixRequest extends StringRequest {

    // Input parameter
    final String requestBody;
    final DiscountMatrix matrix;

    DiscountMatrixRequest(DiscountMatrix matrix, int method, String url, Response.Listener<String> responseListener,
                          Response.ErrorListener errorListener, String body) {
        super(method, url, responseListener, errorListener);
        this.matrix = matrix;
        requestBody = body;
    }

    @Override
    public byte[] getBody() {
        // getBytes without a charset uses the platform default encoding.
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
