package com.norvalia.soap;

/**
 * Posts the token SOAP envelope built by TokenFetcher.
 */
class TokenRequest extends b.a.a.a.m{
    final TokenFetcher owner;
    
TokenRequest(TokenFetcher owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener){
    super(method,url,listener,errorListener);
    this.owner=owner;
}

    @Override
    public byte[] c() {
        return owner.encryptedRequest.getBytes();
    }

    @Override
    public String d()
    {
        return "application/soap+xml";

    }

}
