package com.norvalia.soap;

/**
 * Posts the payment-mode envelope; in PaymentModeFetcher, requestBody holds the encrypted one.
 */
class PaymentModeRequest extends b.a.a.a.m{

    final PaymentModeFetcher owner;
    
   PaymentModeRequest(PaymentModeFetcher owner,int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener){
        super(method,url,listener,errorListener);
       this.owner=owner;
   }

    @Override
    public byte[] c() {
        return owner.requestBody.getBytes();
    }

    @Override
    public String d()
    {
        return "application/soap+xml";

    }
}
