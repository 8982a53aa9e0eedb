/*
 * Looks up a transaction's status through the SOAP service, using the mobile and trnNo values. The
 * constructor stores those values and the reply's column names. start records the SOAP method
 * name, gives items a new empty list and shows progress. sendRequest then builds the envelope and
 * queues a TrnStatusRequest. TrnStatusListener reads the reply through this task's fields and
 * calls the adapter, and TrnStatusErrorListener handles failures. Most fields are static, so a
 * later task replaces values that a pending reply still reads.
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

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class TrnStatusTask {

    public static String methodName;
    public static String mobile;
    public static String trnNo;
    public static String trnNoKey, trnDateKey, mobileKey, amountKey, statusKey, serviceIdKey, serviceTypeKey, serviceNameKey, operatorIdKey;
    public static String operatorId, serviceType, txnId, txnDate, customerMobile, status, amount, serviceId;
    public static String operatorCode, imageName;
    Context context;
    JSONObject responseJson;
    JSONObject mrResp;
    Object stMsg;
    BasePage basePage;
    TrnReportAdapter callback;
    public static String requestBody;
    public TrnReportItem item = null;
    public static ArrayList<TrnReportItem> items;

    public static String responseText = "";

    /**
     * The operator code column is fixed here rather than passed to the constructor.
     */
    public static String operatorCodeKey = "OPRI";
    public static String requestTemplate;

    public TrnStatusTask(Context contextC, TrnReportAdapter trnStatusCallback, String mobile, String trnNo, String trnNoKey, String trnDateKey, String mobileKey, String amountKey, String statusKey, String serviceNameKey, String serviceIdKey, String serviceTypeKey, String operatorIdKey) {
        context = contextC;
        this.mobile = mobile;
        this.trnNo = trnNo;
        this.trnNoKey = trnNoKey;
        this.trnDateKey = trnDateKey;
        this.mobileKey = mobileKey;
        this.amountKey = amountKey;
        this.statusKey = statusKey;
        this.serviceNameKey = serviceNameKey;
        callback = trnStatusCallback;
        this.serviceIdKey = serviceIdKey;
        this.serviceTypeKey = serviceTypeKey;
        this.operatorIdKey = operatorIdKey;
    }

    protected void sendRequest() {
        requestBody = RequestBuilder.buildTrnStatusRequest(mobile, trnNo);
        // The method name given to start() is passed as the envelope's second argument.
        requestTemplate = basePage.buildSoapEnvelope(requestBody, methodName);


        try {

            String sURL = AppConfig.getServiceUrl() + "service.asmx";

            TrnStatusListener callback = new TrnStatusListener(this);
            TrnStatusErrorListener callbackError = new TrnStatusErrorListener(this);

            StringRequest strReq = new TrnStatusRequest(this, Request.Method.POST, sURL, callback, callbackError);
            // One retry is allowed, with AppConstants.timeout as the first attempt's timeout in
            // milliseconds.
            strReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(strReq, "TrnStatus_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void start(String methodName) {
        // Stored in the static field before sendRequest reads it for the envelope.
        TrnStatusTask.methodName = methodName;
        // basePage must exist before sendRequest and the listeners use it.
        basePage = new BasePage();
        items = new ArrayList<TrnReportItem>();
        items.clear();
        // The progress dialog shown here is closed by whichever listener handles the reply.
        basePage.showProgress(context);
        sendRequest();
    }
}
