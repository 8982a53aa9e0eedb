/*
 * Requests the topup list over SOAP through Volley. The constructor copies its arguments into
 * static fields, so a newer instance overwrites what an older one stored. execute records the
 * operator label, creates the BasePage, starts a fresh static result list, shows progress and then
 * sends. Replies go to TopupListResponseListener and failures go to TopupErrorListener.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.listener.TopupListener;
import com.norvalia.model.AppConfig;
import com.norvalia.model.TransactionRecord;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

/**
 * Asyn task for Topup lookup (SOAP)
 */
public class TopupListTask {

    public static String userId,
            password,
            deviceId,
            transactionId,
            sessionId;
    public static String replyTag;

    JSONObject replyRoot, replyObject;
    Object replyValue;
    Context context;

    public static String requestXml,encryptedRequest;
    public static ArrayList<TransactionRecord> topupList;
    BasePage basePage;
    public static String requestType, errorText = "";
    TopupListener topupListener;
    /**
     * operatorLabel is set by execute and passed to the SOAP envelope builder along with the
     * request XML.
     */
    public static String operatorLabel,circle,operatorCode;
    public static String productType="WTN",otp,sessionKey,agentCode = "",pinCode,ipAddress,extraParam,extraParam2, responseBody,responseCode,responseMessage;
    public TransactionRecord currentItem;

    public TopupListTask(Context ctx, TopupListener listener,String agentcode, String user, String pwd, String ip, String deviceid, String sessionkey, String pin, String topupOtp,String topupCircle, String topupOperatorCode) {
        context = ctx;
        userId = user;
        password = pwd;
        agentCode = agentcode;
        ipAddress = ip;
        deviceId = deviceid;
        sessionKey=sessionkey;
        pinCode=pin;
        otp=topupOtp;
        circle=topupCircle;
        operatorCode = topupOperatorCode;
        topupListener = listener;
    }

    /**
     * Depends on execute having created basePage; the request XML carries only the agent code,
     * user id and password.
     */
    protected void sendRequest() {

        requestXml = RequestBuilder.buildTopupListRequest(agentCode,userId,password);
        encryptedRequest = basePage.buildSoapEnvelope(requestXml, operatorLabel);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> topupRequest = new TopupListRequest(this, Request.Method.POST, url,
                    new TopupListResponseListener(this),
                    new TopupErrorListener(this));
            // One retry with the app timeout and a backoff multiplier of 1; the request is tagged
            // "TopupList_Req" so it can be cancelled by tag.
            topupRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(topupRequest, "TopupList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void execute(String operatorlabel) {
        operatorLabel = operatorlabel;
        basePage = new BasePage();
        topupList = new ArrayList<>();
        topupList.clear();
        basePage.showProgress(context);
        sendRequest();
    }

}
