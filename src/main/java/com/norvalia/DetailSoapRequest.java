package com.norvalia;

/**
 * Field-list request that posts the detail page's prepared SOAP envelope as its body.
 */
class DetailSoapRequest extends b.a.a.a.m {

    final ServiceFieldListListener holder;

    DetailSoapRequest(ServiceFieldListListener holder, int method, String url,
            b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public byte[] c() {
        // The body is read when the request is sent, so it uses whatever fieldListUrl holds at
        // that moment.
        return holder.detail.fieldListUrl.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
