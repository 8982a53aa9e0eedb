package com.brasavel;

/**
 * Volley string request that sends a fixed XML body as SOAP.
 */
class SoapRequest extends b.a.a.a.m {
    final TopupRequest topupRequest;
    final String xmlBody;

    SoapRequest(TopupRequest request, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String xml) {
        super(method, url, listener, errorListener);
        this.topupRequest = request;
        this.xmlBody = xml;
    }

    public byte[] c() {
        // Uses the platform's default charset, not an explicit UTF-8.
        return this.xmlBody.getBytes();
    }

    public String d() {
        return "application/soap+xml";
    }
}
