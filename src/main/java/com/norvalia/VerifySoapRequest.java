package com.norvalia;

/**
 * Verify request; its body is the envelope stored in fieldListUrl when the request is sent.
 */
class VerifySoapRequest extends b.a.a.a.m {

    final VerifyClickListener holder;

    VerifySoapRequest(VerifyClickListener holder, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public byte[] c() {
        return holder.holder.detail.fieldListUrl.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
