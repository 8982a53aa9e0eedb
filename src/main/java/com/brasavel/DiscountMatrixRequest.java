/*
 * Supplies a fixed text body and content type for a request whose method, URL and two listeners
 * are passed to the parent.
 */
package com.brasavel;

// Request posting a SOAP body for the discount matrix
class DiscountMatrixRequest extends b.a.a.a.m {

    // Input parameter
    final String requestBody;
    final DiscountMatrix matrix;

    DiscountMatrixRequest(DiscountMatrix matrix, int method, String url, b.a.a.s.b_2<String> responseListener,
                          b.a.a.s.a_2 errorListener, String body) {
        super(method, url, responseListener, errorListener);
        this.matrix = matrix;
        requestBody = body;
    }

    @Override
    public byte[] c() {
        // getBytes without a charset uses the platform default encoding.
        return requestBody.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
