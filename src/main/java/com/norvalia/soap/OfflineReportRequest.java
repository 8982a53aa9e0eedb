package com.norvalia.soap;

/**
 * Posts the offline report SOAP envelope that OfflineReport prepared.
 */
class OfflineReportRequest extends b.a.a.a.m {
    final OfflineReport owner;
    

    OfflineReportRequest(OfflineReport owner,int method, String url,b.a.a.s.b_2 listener,b.a.a.s.a_2 errorListener){
        super(method,url,listener,errorListener);
        this.owner=owner;
    }

    @Override
    public byte[] c() {
        // Reads the static envelope at send time, so a later start() before sending would change
        // the body.
        return OfflineReport.encryptedRequest.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
