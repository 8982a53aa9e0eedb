package com.ecommerce.modulelib;

/**
 * Category list POST whose body is a SOAP envelope string built by the caller.
 */
class CategoryListRequest extends b.a.a.a.m {

    final EcommHomePage page;
    final String requestBody;

    CategoryListRequest(EcommHomePage page, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String requestBody) {
        super(method, url, listener, errorListener);

        this.page = page;
        this.requestBody = requestBody;
    }

    @Override
    public byte[] c() {
        // Encodes with the platform default charset.
        return requestBody.getBytes();
    }

    @Override
    public String d() {
        // Content type for a SOAP 1.2 envelope.
        return "application/soap+xml";
    }
}
