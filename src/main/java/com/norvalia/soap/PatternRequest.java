package com.norvalia.soap;

/**
 * Posts the pattern SOAP envelope built by PatternFetcher.
 */
class PatternRequest extends b.a.a.a.m{
    final PatternFetcher owner;
    
    PatternRequest(PatternFetcher owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener){
        super(method,url,listener,errorListener);
        this.owner=owner;
    }

    @Override
    public byte[] c() {
        // Reads the shared static envelope when the request is sent.
        return PatternFetcher.encryptedRequest.getBytes();
    }

    @Override
    public String d()
    {
        return "application/soap+xml";

    }
}
