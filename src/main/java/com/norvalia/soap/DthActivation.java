/*
 * Sends a DTH activation request for one mobile number. start resets the three shared static
 * lists, creates the BasePage and shows a progress dialog, then calls activate. activate encrypts
 * the secret and wraps it with the mobile number in a SOAP envelope, which it stores in
 * requestBody, then queues a POST to service.asmx. The queued DthActivationRequest reads
 * requestBody back from this object when Volley sends it, so the body must be set before queuing.
 * The two listeners get this instance so they can reach its page and context.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.norvalia.common.DthItem;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class DthActivation {
   /**
    * These lists are static, so every instance shares them, and each call to start replaces all
    * three with empty lists.
    */
   public static ArrayList<DthItem> operators;
   public static ArrayList<DthItem> plans;
   public static ArrayList<DthItem> offers;
   Object pending;
   Object pendingData;
   JSONObject mrResp;
   String mobileNumber;
   String requestBody;
   Context context;
   BasePage page;
   Object stMsg;
   String text = "";
   String secret;
   String encryptedData;
   JSONObject rootJson;
   com.norvalia.callback.ActivationCallback callback;
   DthItem selectedOffer;

   public DthActivation(Context context, com.norvalia.callback.ActivationCallback callback, String secret) {
      this.context = context;
      this.callback = callback;
      this.secret = secret;
   }

   private void sendActivationRequest() {
      try {
         String url = AppConfig.getBaseUrl() + "service.asmx";
         Request<String> request = new DthActivationRequest(this, Request.Method.POST, url, new DthActivationListener(this), new DthActivationErrorListener(this));
         // Allows one retry with backoff multiplier 1.0. Volley adds timeout times multiplier
         // after a failure, so a timeout of T ms becomes 2T ms for the single retry.
         request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0F));
         // The tag lets the response handling cancel any still-queued requests with this tag.
         AppController.getInstance().addToRequestQueue(request, "DTHActivation_Req");
      } catch (Exception exception) {
         exception.printStackTrace();
         Crashlytics.logException(exception);
      }

   }

   protected void activate() {
      this.encryptedData = RequestBuilder.encryptSecret(this.secret);
      this.requestBody = this.page.buildSoapEnvelope(this.encryptedData, this.mobileNumber);

      try {
         this.sendActivationRequest();
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   public void start(String mobileNumber) {
      this.mobileNumber = mobileNumber;
      // page must exist before activate runs, because activate and the error listener both call
      // methods on it.
      this.page = new BasePage();
      operators = new ArrayList();
      offers = new ArrayList();
      plans = new ArrayList();
      BasePage.showProgress(this.context);
      this.activate();
   }
}
