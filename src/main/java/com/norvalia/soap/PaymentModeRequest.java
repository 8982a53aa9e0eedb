/*
 * Volley POST request for payment modes, sent as application/soap+xml.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class PaymentModeRequest extends StringRequest{

    final PaymentModeFetcher owner;
    
   PaymentModeRequest(PaymentModeFetcher owner,int method, String url, Response.Listener listener, Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
       this.owner=owner;
   }

    @Override
    public byte[] getBody() {
        // Reads the owner's requestBody when Volley builds the body, so it carries whatever
        // fetchPaymentModes last stored there.
        return owner.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType()
    {
        return "application/soap+xml";

    }
}
