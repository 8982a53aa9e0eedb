/*
 * A Volley string request that posts News' static SOAP body with a SOAP content type.
 */
package com.norvalia.soap;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

class NewsRequest extends StringRequest {
   final News owner;

   NewsRequest(News news, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.owner = news;
   }

   @Override
   public byte[] getBody() {
      // The body is read from the static field when Volley sends, so a later News.start before
      // sending changes what is posted.
      return News.requestBody.getBytes();
   }

   @Override
   public String getBodyContentType() {
      return "application/soap+xml";
   }
}
