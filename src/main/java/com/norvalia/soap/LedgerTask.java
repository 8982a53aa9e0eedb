/*
 * Builds and queues a ledger report call to the SOAP service. start records the report type, makes
 * a BasePage, gives the static ledgerItems a new empty list and shows progress. sendRequest then
 * picks the request builder for that type, wraps its result in a SOAP envelope stored in
 * reportText, and posts it through a LedgerRequest to the service URL. The reply goes to a
 * LedgerResponseListener and failures go to a LedgerErrorListener, both given this task. Most
 * fields are static, so each new task replaces values another one set.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.LedgerCallback;
import com.norvalia.model.AppConfig;
import com.norvalia.model.LedgerItem;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class LedgerTask {

    public static String requestBody;

    public static String reportType, memberName, memberId, memberPassword, ledgerMode, ledgerKey, ledgerSource, ledgerTarget, ledgerStatus, fromDate, toDate, reportText, ledgerAmount, ledgerRemark, ledgerBalance;

    Context context;

    Object stMsg;
    JSONObject mrResp;
    JSONObject responseJson;

    public LedgerItem ledgerItem = null;
    public static ArrayList<LedgerItem> ledgerItems;
    BasePage basePage;
    LedgerCallback callback;

    int searchType;
    public static String responseText = "";

    public LedgerTask(Context contextC, String membId, String membPass, LedgerCallback ledgerCallback, String mode, int searchType_, String name, String key, String source, String target, String status) {
        context = contextC;
        memberId = membId;
        memberPassword = membPass;
        ledgerMode = mode;
        memberName = name;
        ledgerKey = key;
        ledgerSource = source;
        ledgerTarget = target;
        ledgerStatus = status;
        searchType = searchType_;
        callback = ledgerCallback;
    }


    protected void sendRequest() {
        // reportType must be set first, because a null type makes this switch throw before the try
        // is reached. Any other type name leaves requestBody as an earlier call left it, or null.
        switch (reportType) {
            case "GetMemberDiscLedger":
                requestBody = RequestBuilder.buildDiscLedgerRequest(memberId, memberPassword);
                break;

            case "GetMemberLedger":
                requestBody = RequestBuilder.buildLedgerRequest(memberId, memberPassword, ledgerMode, searchType);
                break;

        }


        // basePage is made in start, so calling sendRequest without start fails here.
        reportText = basePage.buildSoapEnvelope(requestBody, reportType);

        try {

            String sURL = AppConfig.getServiceUrl() + "service.asmx";

            LedgerResponseListener callback = new LedgerResponseListener(this);
            LedgerErrorListener callbackError = new LedgerErrorListener(this);

            StringRequest strReq = new LedgerRequest(this, Request.Method.POST, sURL, callback, callbackError);
            // One retry is allowed, with AppConstants.timeout as the first attempt's timeout in
            // milliseconds.
            strReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(strReq, "ledger_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public void start(String type) {
        reportType = type;
        basePage = new BasePage();
        ledgerItems = new ArrayList<LedgerItem>();
        ledgerItems.clear();
        basePage.showProgress(context);
        sendRequest();
    }
}
