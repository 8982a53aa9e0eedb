package com.norvalia.soap;

import b.a.a.a.m;
import b.a.a.s.a_2;
import b.a.a.s.b_2;

/**
 * POST request whose body is the status task's prepared SOAP envelope.
 */
class TrnStatusRequest extends m {

    final TrnStatusTask task;

    TrnStatusRequest(TrnStatusTask taskC, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] c() {
        // requestTemplate must be built by sendRequest before queuing. Encoding uses the platform
        // default charset.
        return task.requestTemplate.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
