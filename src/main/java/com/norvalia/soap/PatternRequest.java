/*
 * Volley POST request for the pattern list, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class PatternRequest extends StringRequest{
    final PatternFetcher owner;
    
    PatternRequest(PatternFetcher owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
        this.owner=owner;
    }

    @Override
    public byte[] getBody() {
        // Reads the static field at send time, not at construction; getBytes uses the platform
        // default charset, which is UTF-8 on Android.
        return PatternFetcher.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";

    }
}
