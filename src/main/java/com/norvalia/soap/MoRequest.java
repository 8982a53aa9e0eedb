/*
 * Sends a request whose reply is turned into MoneyOrder items in the static moneyOrders list.
 * submit stores the session token, creates the BasePage, installs a fresh list, shows progress and
 * calls sendRequest. sendRequest builds the body with RequestBuilder, wraps it in a SOAP envelope
 * and queues a MoVolleyRequest tagged "MO_Req". MoResponseListener fills the list and calls the
 * MoCallback, and MoErrorListener shows an error. Most fields are static, so the listeners read
 * whatever the latest constructor or submit call stored.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.norvalia.data.MoneyOrder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class MoRequest {

    Context context;
    static String userId;
    private static String apiToken;
    private static String sessionKey;
    JSONObject mrResponse;
    JSONObject rootJson;
    Object responseObject;
    BasePage basePage;

    com.norvalia.callback.MoCallback listener;

    static String txnId;
    static String mobileNumber;
    static String amount;
    static String voucherType;
    static String pin;
    static String remarks;
    static String reference;
    static String agentCode;

    static String requestXml;
    static String defaultText = "";
    public static ArrayList<MoneyOrder> moneyOrders;
    MoneyOrder moneyOrderJson;
    public static String totalAmount;
    String totalOsTag = "TOTALOS";

    private int serviceCode;
    private static String encryptedRequest;
    static String payload;

    static String operatorName;
    static String accountNo;
    static String circleId;
    static String requestType;
    static String requestId;
    static String extraInfo;
    static String balanceType = "BAL";


    /**
     * Arguments are stored under other names. operatorCode goes to operatorName, amount to
     * accountNo, cycleCode to circleId, mnumber to requestType, mPin to requestId, sKey to userId,
     * memberCode to extraInfo, uid to apiToken and accountNumber to serviceCode.
     * MoResponseListener uses the first seven as JSON key names in each record.
     */
    public MoRequest(Context context, com.norvalia.callback.MoCallback callback, String uid, int accountNumber, String operatorCode, String amount, String cycleCode,
                     String mnumber, String mPin, String sKey, String memberCode) {

        this.context = context;
        this.operatorName = operatorCode;
        this.accountNo = amount;
        this.circleId = cycleCode;
        this.requestType = mnumber;
        this.requestId = mPin;
        this.userId = sKey;
        this.extraInfo = memberCode;
        this.apiToken = uid;
        this.listener = callback;
        this.serviceCode = accountNumber;


    }

    /**
     * Must follow the constructor. sessionToken becomes the second argument of the SOAP envelope
     * built in sendRequest.
     */
    public void submit(String sessionToken) {

        this.sessionKey = sessionToken;
        basePage = new BasePage();

        // A new list replaces the previous one, so results from an earlier submit are not mixed
        // in. Code still holding the old reference keeps the old items.
        moneyOrders = new ArrayList<>();

        moneyOrders.clear();

        basePage.showProgress(context);

        sendRequest();

    }


    protected void sendRequest() {

        // Only apiToken and serviceCode feed the request body. The other constructor values serve
        // only as key names when the response is read.
        encryptedRequest = RequestBuilder.buildMoRequest(apiToken, serviceCode);

        // The envelope is stored in the static payload, which MoVolleyRequest reads when Volley
        // asks for the body.
        payload = basePage.buildSoapEnvelope(encryptedRequest, sessionKey);


        try {
            String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> mor = new MoVolleyRequest(this, Request.Method.POST, url, new MoResponseListener(this), new MoErrorListener(this));
            // Allows one retry with a backoff multiplier of 1.0. Volley adds the timeout times the
            // multiplier on each retry, so with a timeout T the second attempt waits 2T.
            mor.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(mor, "MO_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


}
