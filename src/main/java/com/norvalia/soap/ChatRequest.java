/*
 * Posts the chat SOAP envelope as the body of a Volley string request. The body is read from the
 * static ChatSendTask.processedRequest when Volley asks for it, so it carries that field's value
 * at send time, encoded with the platform default charset.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for sending Chat text (SOAP)
 */
class ChatRequest extends StringRequest {
    final ChatSendTask chatRequest;

    ChatRequest(ChatSendTask chatRequest, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.chatRequest = chatRequest;
    }

    @Override
    public byte[] getBody() {
        return ChatSendTask.processedRequest.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
