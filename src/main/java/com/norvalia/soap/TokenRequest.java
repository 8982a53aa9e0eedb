/*
 * Volley POST request for the token call. It sends the owner's encryptedRequest as
 * application/soap+xml, reading it from the owner when Volley builds the body.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class TokenRequest extends StringRequest{
    final TokenFetcher owner;
    
TokenRequest(TokenFetcher owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener){
    super(method,url,listener,errorListener);
    this.owner=owner;
}

    @Override
    public byte[] getBody() {
        return owner.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";

    }

}
