/*
 * Request subclass for MyLedger calls that carries a prebuilt SOAP body and reports the SOAP
 * content type.
 */
package com.brasavel;

class MyLedgerSoapRequest extends b.a.a.a.m {
    final MyLedger ledger;
    final String body;
    MyLedgerSoapRequest(MyLedger ledger, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.ledger = ledger;
        this.body = body;
    }
    @Override
    public byte[] c() {
        // Turns the stored body into bytes with the platform default charset each time it is
        // called.
        return this.body.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
