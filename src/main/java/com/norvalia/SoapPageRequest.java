package com.norvalia;

/**
 * Generic SOAP request whose body is fixed when it is created.
 */
class SoapPageRequest extends b.a.a.a.m {

    final BasePage page;
    final String body;

    SoapPageRequest(BasePage page, int method, String url, b.a.a.s.b_2<String> listener,
            b.a.a.s.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.body = body;
    }

    @Override
    public byte[] c() {
        // Encoded with the platform's default charset.
        return body.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
