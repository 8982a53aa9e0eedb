/*
 * Requests the member list from the SOAP service. start creates the DatabaseHelper, the BasePage
 * and an empty items list. sendRequest then clears the child user table, builds the member-list
 * body, wraps it in a SOAP envelope named by the request type and queues an MListRequest.
 * MListListener fills items from the reply using the column names given to the constructor, and
 * MListErrorListener shows failures. The column names, parsed values and envelope are static, so a
 * newer task replaces those that an earlier pending reply will read.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.PaymentModeListCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class MListTask {

    public static String firmNameKey;
    public static String memberNameKey;

    JSONObject responseJson;
    JSONObject mrResp;
    Object stMsg;


    BasePage basePage;
    /**
     * Made in start; sendRequest and MListListener both use it, so start must run first.
     */
    DatabaseHelper helper;

    public MemberInfo currentItem = null;
    /**
     * Filled by MListListener and passed to the callback; start replaces it with an empty list on
     * each call.
     */
    public ArrayList<MemberInfo> items = null;
    Context context;

    PaymentModeListCallback callback;

    public static String reportType;
    public static String mobileKey;
    public static String commissionKey;
    public static String memberCodeKey;
    public static String memberIdKey;
    public static String balanceKey;
    public static String dmrBalanceKey;
    public static String dmrBalance;

    public static String firmName;
    public static String memberName;
    public static String mobileNo;
    public static String commission;
    public static String balance;
    public static String memberId;
    public static String memberCode;
    public static String requestEnvelope;
    public static String requestBody;
    public static String responseText = "";

    /**
     * The key arguments are the names of the reply's columns: firm name, member name, mobile,
     * commission, balance, member id, member code and DMR balance.
     */
    public MListTask(Context contextC, PaymentModeListCallback paymentModeListCallback, String firmNameKey, String memberNameKey, String mobileKey, String commissionKey, String balanceKey, String memberIdKey, String memberCodeKey, String dmrBalanceKey) {
        context = contextC;
        this.firmNameKey = firmNameKey;
        this.memberNameKey = memberNameKey;
        this.mobileKey = mobileKey;
        this.commissionKey = commissionKey;
        this.balanceKey = balanceKey;
        this.memberIdKey = memberIdKey;
        this.memberCodeKey = memberCodeKey;
        this.dmrBalanceKey = dmrBalanceKey;
        callback = paymentModeListCallback;
    }

    protected void sendRequest() {
        // The table is emptied before the request is sent, so it holds no rows while the reply is
        // pending or if the request fails.
        helper.clearTable(DatabaseHelper.childUserTable);
        requestBody = RequestBuilder.buildMemberListRequest();
        requestEnvelope = basePage.buildSoapEnvelope(requestBody, reportType);

        try {

            String sURL = AppConfig.getServiceUrl() + "service.asmx";

            MListListener callback = new MListListener(this);
            MListErrorListener callbackError = new MListErrorListener(this);

            StringRequest strReq = new MListRequest(this, Request.Method.POST, sURL, callback, callbackError);
            // One retry is allowed, with AppConstants.timeout as the first attempt's timeout in
            // milliseconds.
            strReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(strReq, "MList_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public void start(String request_type) {
        reportType = request_type;
        helper = new DatabaseHelper(context);
        basePage = new BasePage();
        items = new ArrayList<MemberInfo>();
        // Order matters here: helper and basePage must exist before sendRequest uses them.
        currentItem = new MemberInfo();
        sendRequest();
    }
}
