package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

/**
 * Posts the offline report SOAP envelope that OfflineReport prepared.
 */
class OfflineReportRequest extends StringRequest {
    final OfflineReport owner;
    

    OfflineReportRequest(OfflineReport owner,int method, String url,Response.Listener listener,Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
        this.owner=owner;
    }

    @Override
    public byte[] getBody() {
        // Reads the static envelope at send time, so a later start() before sending would change
        // the body.
        return OfflineReport.encryptedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
