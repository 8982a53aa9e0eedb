package com.norvalia.soap;

/**
 * Volley-style POST that sends the owner's SOAP envelope as the request body.
 */
class DthActivationRequest extends b.a.a.a.m {
    final DthActivation owner;

    DthActivationRequest(DthActivation activation, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = activation;
    }

    @Override
    public byte[] c() {
        // The body is read when the request is sent, so requestBody must be set before the request
        // is queued.
        return this.owner.requestBody.getBytes();
    }

    @Override
    public String d() {
        // The content type must be the SOAP 1.2 media type for the service to accept the envelope.
        return "application/soap+xml";
    }
}
