package com.norvalia.soap;

/**
 * Request that posts the receipt SOAP envelope.
 */
class TrnStatusRequest2 extends b.a.a.a.m {
    final TransactionReceipt owner;

    TrnStatusRequest2(TransactionReceipt receipt, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = receipt;
    }

    @Override
    public byte[] c() {
        // This reads the static body field, so a later TransactionReceipt start can overwrite it
        // before this request is sent.
        return TransactionReceipt.requestBody.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
