package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends the prepared SOAP envelope as the POST body instead of form parameters.
 */
class OnlineDetailRequest extends StringRequest
{
    final OnlineDetail onlineDetail;
    private final String requestBody;

    OnlineDetailRequest(OnlineDetail onlinedetail, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        onlineDetail = onlinedetail;
        requestBody = OnlineDetail.requestBody;
    }

    @Override
    public byte[] getBody()
    {
        // Uses the body captured when this request was created, so a later fetchOnlineDetail does not
        // replace the body of a request still waiting in the queue.
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";
    }
}
