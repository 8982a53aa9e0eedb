package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends the prepared SOAP envelope as the POST body instead of form parameters.
 */
class OnlineDetailRequest extends StringRequest
{
    final OnlineDetail onlineDetail;

    OnlineDetailRequest(OnlineDetail onlinedetail, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        onlineDetail = onlinedetail;
    }

    @Override
    public byte[] getBody()
    {
        // Reads the static body at send time, so a later fetchOnlineDetail replaces the body of a
        // request still waiting in the queue.
        return OnlineDetail.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";
    }
}
