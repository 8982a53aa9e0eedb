package com.norvalia.soap;

import b.a.a.a.m;
import b.a.a.s.a_2;
import b.a.a.s.b_2;

/**
 * POST request whose body is the member-list task's SOAP envelope.
 */
class MListRequest extends m {

    final MListTask task;

    MListRequest(MListTask taskC, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] c() {
        // requestEnvelope must be built by sendRequest before queuing. Encoding uses the platform
        // default charset.
        return task.requestEnvelope.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
