package com.norvalia;

/**
 * SOAP POST that sends the body string supplied at construction.
 */
class SoapStringRequest extends b.a.a.a.m {
    final BasePage page;
    final String body;

    SoapStringRequest(BasePage page, int post, String rechargeURL, b.a.a.s.b_2<String> responseListener, b.a.a.s.a_2 errorListener, String body) {
        super(post, rechargeURL, responseListener, errorListener);
        this.page = page;
        this.body = body;
    }

    @Override
    public byte[] c() {
        // Uses the platform default charset to encode the body.
        return body.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
