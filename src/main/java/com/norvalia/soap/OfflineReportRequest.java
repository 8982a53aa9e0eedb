package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Posts the offline report SOAP envelope that OfflineReport prepared.
 */
class OfflineReportRequest extends StringRequest {
    final OfflineReport owner;
    final String body;
    

    OfflineReportRequest(OfflineReport owner,int method, String url,Response.Listener listener,Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
        this.owner=owner;
        this.body=OfflineReport.encryptedRequest;
    }

    @Override
    public byte[] getBody() {
        // Uses the envelope captured when this request was created, so a later start() does not
        // change the body.
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
