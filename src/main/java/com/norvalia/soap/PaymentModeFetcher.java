/*
 * Loads payment modes. start records the action name, creates BasePage and DatabaseHelper,
 * replaces the static paymentModes list and may show progress. fetchPaymentModes then builds the
 * request for that action, wraps it in an envelope built with the action name and queues it for
 * service.asmx. PaymentModeRequest reads this instance's requestBody at send time, and
 * PaymentModeResponseListener fills paymentModes, the payment-mode table and BasePage.pageIndexMap
 * before calling the callback.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.NewsListCallback;
import com.norvalia.model.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class PaymentModeFetcher {

    Context context;

    NewsListCallback callback;

    Boolean showProgress;
    /**
     * JSON field names for each mode's id and name in the reply.
     */
    String idKey;
    String nameKey;
    String modeId;
    String modeName;
    /**
     * Shared by every instance and replaced on each start, so a list passed to an earlier callback
     * is not updated by later replies.
     */
    public static ArrayList<String> paymentModes;

    String responseText = "";
    String requestBody;
    String requestXml;

    BasePage page;
    JSONObject  statusObject;
    JSONObject  responseObject;
    Object statusMessage;
    DatabaseHelper helper;

    String paymentMode;

    public PaymentModeFetcher(Context context, NewsListCallback callback, String idKey, String nameKey, Boolean showProgress){
        this.context = context;
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
        this.showProgress = showProgress;
    }

    protected void fetchPaymentModes() {


        // Only "GetPaymentMode" builds a request. Any other name leaves requestXml unset,
        // and a null paymentMode throws NullPointerException here.
        switch(this.paymentMode)
        {
            case "GetPaymentMode":
                requestXml = RequestBuilder.buildRequest("GPM");
                break;
        }

        // requestXml holds the plain MRREQ and requestBody the envelope that is sent, built with the
        // action name.
        requestBody = page.buildSoapEnvelope(requestXml, this.paymentMode);

        try {
             String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> postRequest = new PaymentModeRequest(this, Request.Method.POST,url, new PaymentModeResponseListener(this),new PaymentModeErrorListener(this)) ;
            postRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(postRequest,"PMode_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void start(String actionName){
        this.paymentMode = actionName;
        this.page = new BasePage();
        this.helper = new DatabaseHelper(this.context);
        this.paymentModes = new ArrayList<>();
        // showProgress is a boxed Boolean, so a null value throws NullPointerException on unboxing
        // here.
        if(this.showProgress)
            BasePage.showProgress(this.context);
        fetchPaymentModes();
    }

}
