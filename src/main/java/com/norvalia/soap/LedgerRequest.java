package com.norvalia.soap;

import b.a.a.a.m;
import b.a.a.s.a_2;
import b.a.a.s.b_2;

/**
 * POST request whose body is the ledger task's prepared SOAP envelope.
 */
class LedgerRequest extends m {

    final LedgerTask task;

    LedgerRequest(LedgerTask taskC, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] c() {
        // reportText must already be set by sendRequest before this request is queued. Encoding
        // uses the platform default charset.
        return task.reportText.getBytes();
    }

    @Override
    public String d() {
        // The content type sent with the body, for a SOAP 1.2 envelope.
        return "application/soap+xml";
    }
}
