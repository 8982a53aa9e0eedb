/*
 * start stores the mobile number, creates the BasePage and optionally shows progress. fetchToken
 * then builds the MRREQ body for the device id given to the constructor, wraps it in a SOAP
 * envelope built with that mobile number and queues it for service.asmx. TokenRequest reads
 * encryptedRequest from this instance at send time, and TokenResponseListener parses the reply.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

/**
 * Requests a token ("MDI") for a device and reports the status through ResultCallback.
 */
public class TokenFetcher {

    Context context;
    String mobileNo;

    ResultCallback callback;
    String deviceId;

    String responseText = "";
    String requestBody;

    String encryptedRequest;


    JSONObject  statusObject;
    JSONObject  responseObject;
    String statusCode;
    BasePage page;

    public TokenFetcher(Context context, ResultCallback callback, String deviceIdValue){
        this.context = context;
        this.callback = callback;
        this.deviceId = deviceIdValue;
    }

    /**
     * Elements appear inside MRREQ in the order REQTYPE (set to MDI), MOBILENO, SMSPWD, DEVID. The
     * number and password come from ApiResponse and are trimmed; the device id is inserted
     * untrimmed.
     */
    public static String buildRequestBody(String deviceId){

        StringBuilder mrreq = new StringBuilder();
        mrreq.append("<MRREQ>");

        mrreq.append("<REQTYPE>").append("MDI").append("</REQTYPE>");
        // A null number or password from ApiResponse makes trim throw NullPointerException, which
        // is outside fetchToken's try and so propagates out of start before anything is queued.
        mrreq.append("<MOBILENO>").append(ApiResponse.getMobileNo().trim()).append("</MOBILENO>");
        mrreq.append("<SMSPWD>").append(ApiResponse.getSmsPassword().trim()).append("</SMSPWD>");
        mrreq.append("<DEVID>").append(deviceId).append("</DEVID>");

        mrreq.append("</MRREQ>");

        return mrreq.toString();
    }

    protected void fetchToken() {

        requestBody = buildRequestBody(this.deviceId);
        // The envelope uses the mobile number passed to start, while the body carries
        // ApiResponse's number.
        encryptedRequest = page.buildSoapEnvelope(requestBody, this.mobileNo);

        try {

             String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> postRequest = new TokenRequest(this, Request.Method.POST,url, new TokenResponseListener(this),new TokenErrorListener(this)) ;
            // Uses a fixed 60000 ms timeout rather than AppConstants.REQUEST_TIMEOUT; there is one
            // retry, with the timeout doubled by the 1.0 multiplier.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(postRequest,"Token_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    public void start(String value, boolean showProgress){
        this.mobileNo = value;
        this.page = new BasePage();
        if(showProgress)
            BasePage.showProgress(this.context);
        fetchToken();
    }

}
