/*
 * Request subclass for MyLedger calls that carries a prebuilt SOAP body and reports the SOAP
 * content type.
 */
package com.brasavel;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class MyLedgerSoapRequest extends StringRequest {
    final MyLedger ledger;
    final String body;
    MyLedgerSoapRequest(MyLedger ledger, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.ledger = ledger;
        this.body = body;
    }
    @Override
    public byte[] getBody() {
        // Turns the stored body into bytes with the platform default charset each time it is
        // called.
        return this.body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
