package com.norvalia;

/**
 * MRREQ with the session header only (GCRL, the circle list), as RequestBuilder.buildRequest.
 */
public class SOAPRequestBuilder {

    public static String createRequestBody(String code) {
        return RequestBuilder.buildRequest(code);
    }
}
