/*
 * Volley string request that posts the owning loader's encryptedXml with the SOAP 1.2 content
 * type. The field is read when Volley asks for the body and is encoded in the platform default
 * charset.
 */
package com.norvalia.soap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class DthOfferRequest extends StringRequest {

    final DthOfferLoader dthOffer;

    DthOfferRequest(DthOfferLoader dthOffer, int i, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
        this.dthOffer = dthOffer;
    }

    @Override
    public byte[] getBody() {
        return dthOffer.encryptedXml.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
