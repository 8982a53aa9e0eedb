package com.norvalia.soap;

/**
 * Request that posts the static News SOAP body.
 */
class NewsRequest extends b.a.a.a.m {
   final News owner;

   NewsRequest(News news, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener) {
      super(method, url, listener, errorListener);
      this.owner = news;
   }

   @Override
   public byte[] c() {
      // This reads the static field, so the body must be set before the request is queued.
      return News.requestBody.getBytes();
   }

   @Override
   public String d() {
      return "application/soap+xml";
   }
}
