/*
 * Requests a transaction report over SOAP. The constructor stores credentials, paging and filter
 * values into static fields that every instance shares; several of them also serve as the JSON key
 * names TrnReportResponseListener reads from each record. startTransactionReport resets
 * transactionList, creates the BasePage and a blank report item, shows the progress indicator, and
 * calls buildRequest. That method picks the operation code, stores the SOAP envelope in
 * responseText and queues a TrnReportRequest. Replies reach TrnReportResponseListener or
 * TrnReportErrorListener, both holding this instance.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.TrnReportAdapter;
import com.norvalia.model.AppConfig;
import com.norvalia.model.TrnReportItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class TrnReport {

    static String statusCode;
    static String message = "";
    private static String userId;
    private static String loginId;
    private static String sessionKey;
    private static String hashKey;
    private static String password;
    /**
     * Holds the outgoing SOAP envelope, not a reply; TrnReportRequest.getBody reads it when Volley
     * sends the request, so it must not change until then.
     */
    static String responseText;
    private static String requestXml;
    static String pageNo;
    private static String reportType;
    static String deviceId;
    static String tranId;
    static String utrNo;
    static String retailerId;

    static String txnType;
    static String mobileNo;

    /**
     * serviceCode keeps its initial "OPRI" unless assigned elsewhere; the response listener reads
     * it as a JSON key.
     */
    static String toDate, fromDate, pageSize, searchText, serviceCode = "OPRI";

    static String transactionId, refId,amount, balance, txnDate;
    static String remarks, operatorName, channel;

    JSONObject responseRoot;
    JSONObject responseJson;

    Object messageObject;

    TrnReportItem reportItem;

    public static ArrayList<TrnReportItem> transactionList;

    TrnReportAdapter transactionAdapter;

    Context context;
    BasePage basePage;

    public TrnReport(Context context1, TrnReportAdapter trnadapt, String Loginid, String SKey, String HKey, String Userid, String RId, String PNumber, String DeviceID, String tranID, String UTR, String password1, String ToDate, String FromDate, String PSize, String search) {
        context = context1;
        loginId = Loginid;
        sessionKey = SKey;
        hashKey = HKey;
        userId = Userid;
        retailerId = RId;
        pageNo = PNumber;
        deviceId = DeviceID;
        tranId = tranID;
        utrNo = UTR;
        password = password1;
        transactionAdapter = trnadapt;
        toDate = ToDate;
        fromDate = FromDate;
        pageSize = PSize;
        searchText = search;
    }

    public void startTransactionReport(String Reporttype) {
        reportType = Reporttype;
        basePage = new BasePage();
        // This item is filled directly by the listener's single-object branch.
        reportItem = new TrnReportItem();
        transactionList = new ArrayList<>();

        BasePage.showProgress(context);
        buildRequest();


    }

    protected void buildRequest()
    {
        // Maps the report type to an operation code: "UB_TransactionReport" to "UBTRNREP",
        // "GetTransactionReport" to "TRNREP". Any other value leaves requestXml as the previous
        // call set it, or null on the first call, and a null reportType makes the switch throw
        // NullPointerException.
        switch (reportType)
        {
            case "UB_TransactionReport":
                requestXml = RequestBuilder.buildReportXml("UBTRNREP", loginId, sessionKey,
                        hashKey, userId);
                break;
            case "GetTransactionReport":
                requestXml = RequestBuilder.buildReportXml("TRNREP", loginId, sessionKey,
                        hashKey, userId);
                break;
        }

        responseText = basePage.buildSoapEnvelope(requestXml, reportType);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new TrnReportRequest(this, Request.Method.POST, url, new TrnReportResponseListener(this), new TrnReportErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request, "TrnReport_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

}
