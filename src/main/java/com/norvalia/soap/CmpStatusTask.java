/*
 * Sends a complaint-status SOAP request through Volley. The constructor stores credentials and
 * device details, most of them in static fields shared with every other instance. execute then
 * sets the merchant id, shows progress, resets the static result list and calls sendRequest. The
 * reply goes to TaskResponseListener and failures go to TaskErrorListener.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.listener.ReplyListener;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ReplyHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

/**
 * Async task for complaint status (SOAP)
 */
public class CmpStatusTask {

    public static String merchantId,
            agentCode,
            pinCode,
            deviceId,
            transactionId, statusCode, statusMessage,
            userId = "",
            userPassword = "",
            sessionId;

    JSONObject jsonRoot, jsonReply;
    Object replyObject;
    Context context;

    public static String encryptedRequest, ipAddress, responseBody, agentPassword, requestXml;
    public static ArrayList<ReplyHolder> cmpStatusList;
    public ReplyHolder cmpStatus;
    BasePage basePage;
    public static String requestType, errorText = "", replyTag = "REPLY";
    ReplyListener cmpStatusListener;

    public CmpStatusTask(Context ctx, String user, String pwd, ReplyListener listener, String agencode, String agenpwd, String ip, String deviceid, String pin) {
        context = ctx;
        userId = user;
        userPassword = pwd;
        agentCode = agencode;
        agentPassword = agenpwd;
        ipAddress = ip;
        deviceId = deviceid;
        pinCode = pin;
        cmpStatusListener = listener;
    }

    /**
     * Must run after execute, which creates basePage; if called on its own, it fails on the null
     * basePage before anything is queued.
     */
    protected void sendRequest() {
        cmpStatus = new ReplyHolder();

        // The XML carries only the user id and password; the envelope built from it is kept in the
        // static encryptedRequest that CmpStatusRequest sends.
        requestXml = RequestBuilder.buildCmpStatusRequest(userId, userPassword);
        encryptedRequest = basePage.buildSoapEnvelope(requestXml, merchantId);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> cmpStatusRequest = new CmpStatusRequest(this, Request.Method.POST, url,
                    new TaskResponseListener(this),
                    new TaskErrorListener(this));
            // Volley's DefaultRetryPolicy with the app timeout, one retry and a backoff multiplier
            // of 1, so the retry keeps the same timeout.
            cmpStatusRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(cmpStatusRequest, "CmpStatus_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void execute(String merchantid) {
        merchantId = merchantid;
        basePage = new BasePage();
        basePage.showProgress(context);
        cmpStatusList = new ArrayList<>();
        sendRequest();
    }

}
