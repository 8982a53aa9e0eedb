/*
 * Requests the OFFTRNREP report. start stores the key, creates the BasePage, resets reportList and
 * shows progress; sendRequest then builds the request from the stored mobile number, SMS password,
 * device id and session key, wraps it in a SOAP envelope with the key and posts it to service.asmx
 * with Volley. The credentials, key, request text and reportList are static, so all instances
 * share them and the latest constructor or start call decides what is sent.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.OfflineReportCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.OfflineTransaction;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class OfflineReport {

    Context context;
    BasePage page;
    public static String mobileNo;
    public static  String smsPassword;
    public static  String deviceId;
    public static  String sessionKey;
    public static String encryptionKey;


    public static String lastRequest;
    public  static String encryptedRequest;
    public static String responseText = "";

    JSONObject  statusJson;
    JSONObject  responseJson;
    Object statusMessage;

    public static ArrayList<OfflineTransaction> reportList;
    public OfflineTransaction reportItem;

     OfflineReportCallback callback;

    public OfflineReport(Context context,OfflineReportCallback callback,String mobileNo,String smsPassword,String deviceId,String sessionKey){
        this.context = context;
        this.mobileNo = mobileNo;
        this.smsPassword = smsPassword;
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
        this.callback = callback;
    }

    /**
     * The envelope must be stored in encryptedRequest before OfflineReportRequest is constructed,
     * because that request copies the field at that moment and posts the copy.
     */
    protected void sendRequest() {
        lastRequest = RequestBuilder.buildReportRequest("OFFTRNREP",mobileNo, smsPassword, deviceId, sessionKey);
        encryptedRequest = page.buildSoapEnvelope(lastRequest, encryptionKey);

        try {
           String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> postRequest = new OfflineReportRequest(this, Request.Method.POST,
                    url,new OfflineReportResponseListener(this),new OfflineReportErrorListener(this)) ;

            // One retry; with a backoff multiplier of 1.0, Volley doubles the timeout for that
            // retry.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(postRequest,"oofflineReport_Req");
        } catch (Exception e) {e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();

        }
    }



    /**
     * The key and page must be set before sendRequest builds the envelope, so this order has to
     * stay; reportList becomes a new empty list on every call.
     */
    public void start(String encKey){
        encryptionKey = encKey;
        this.page = new BasePage();
        reportList = new ArrayList<>();
        BasePage.showProgress(this.context);
        sendRequest();
    }
}
