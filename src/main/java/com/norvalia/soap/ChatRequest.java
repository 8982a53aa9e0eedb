package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for sending Chat text (SOAP)
 */
class ChatRequest extends StringRequest {
    final ChatRequest2 chatRequest;

    ChatRequest(ChatRequest2 chatRequest2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.chatRequest = chatRequest2;
    }

    @Override
    public byte[] getBody() {
        // Encodes with the platform default charset.
        return ChatRequest2.processedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
