/*
 * Volley string request for the transaction report whose POST body is TrnReport.responseText as it
 * stands when the body is read, encoded with the platform default charset and sent as
 * application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class TrnReportRequest extends StringRequest
{
    final TrnReport trnReport;

    TrnReportRequest(TrnReport trnreport, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        trnReport = trnreport;
    }

    @Override
    public byte[] getBody()
    {
        return TrnReport.responseText.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";
    }
}
