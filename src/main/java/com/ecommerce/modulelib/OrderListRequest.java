package com.ecommerce.modulelib;

/**
 * Order status POST whose body is read from the loader when the request is sent.
 */
class OrderListRequest extends b.a.a.a.m {

    final OrderStatusLoader loader;

    OrderListRequest(OrderStatusLoader loader, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public byte[] c() {
        // Encodes with the platform default charset.
        return loader.requestBody.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
