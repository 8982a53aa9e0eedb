package com.norvalia.soap;

import b.a.a.a.m;
import b.a.a.s.a_2;
import b.a.a.s.b_2;

/**
 * POST request whose body is the voucher task's encryptedRequest text.
 */
class VoucherRequest extends m {

    final VoucherRequest2 task;

    VoucherRequest(VoucherRequest2 taskC, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        task = taskC;
    }

    @Override
    public byte[] c() {
        // encryptedRequest must be set before this request is queued. Encoding uses the platform
        // default charset.
        return task.encryptedRequest.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
