package com.norvalia;

/**
 * SOAP POST whose body is read from detail.fieldListUrl when the request is sent, not when it is
 * created.
 */
class DetailSoapRequest2 extends b.a.a.a.m {
    final OSerDynamicDetail detail;

    DetailSoapRequest2(OSerDynamicDetail detail, int post, String get_number_info, b.a.a.s.b_2<String> stringListener, b.a.a.s.a_2 errorListener) {
        super(post, get_number_info, stringListener, errorListener);
        this.detail = detail;
    }

    @Override
    public byte[] c() {
        return detail.fieldListUrl.getBytes();
    }

    @Override
    public String d() {
        // SOAP 1.2 content type; the body must be a matching envelope.
        return "application/soap+xml";
    }
}
