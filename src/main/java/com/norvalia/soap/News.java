/*
 * Fetches news text. start stores the key in a static field, creates the BasePage, the text buffer
 * and a new static newsList, then calls sendNewsRequest. sendNewsRequest builds the SOAP envelope
 * from RequestBuilder's news key and the stored key, keeps it in the static requestBody, and
 * queues a POST. The request, listener and error listener read these static fields, so all
 * instances share them and a later start replaces them.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;

import java.util.ArrayList;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class News {
   /**
    * The envelope is built from the static key, request and body fields, which are shared by every
    * instance.
    */
   static String requestKey;
   static String encryptedRequest;
   static String requestBody;
   public static ArrayList<String> newsList;
   Context context;
   StringBuilder newsBuffer;
   BasePage page;
   static String responseText = "";
   Object message;
   static String newsText;
   static String newsId;
   static String statusCode;
   com.norvalia.callback.ResultCallback callback;

   public News(Context context, com.norvalia.callback.ResultCallback callback) {
      this.context = context;
      this.callback = callback;
   }

   protected void sendNewsRequest() {
      encryptedRequest = RequestBuilder.getNewsKey();
      // Uses page, so this method must run after start has created it.
      requestBody = this.page.buildSoapEnvelope(encryptedRequest, requestKey);

      try {
         String url = AppConfig.getBaseUrl() + "service.asmx";
         Request<String> request = new NewsRequest(this, Request.Method.POST, url, new NewsListener(this), new NewsErrorListener(this));
         // Allows one retry; a multiplier of 1.0 doubles the timeout for that retry.
         request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0F));
         AppController.getInstance().addToRequestQueue(request, "News_Req");
      } catch (Exception exception) {
         exception.printStackTrace();
         Crashlytics.logException(exception);
      }

   }

   public void start(String key) {
      requestKey = key;
      this.page = new BasePage();
      this.newsBuffer = new StringBuilder();
      // newsList and newsBuffer are fresh for each start, so text from an earlier run does not
      // carry into this one.
      newsList = new ArrayList();
      this.sendNewsRequest();
   }
}
