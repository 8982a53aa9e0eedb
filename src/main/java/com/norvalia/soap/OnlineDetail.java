/*
 * Sends an online-detail SOAP request through the app's Volley queue. The constructor copies its
 * arguments into static fields, so the last instance built sets the values every instance sees.
 * fetchOnlineDetail then records the request key, starts a fresh detailList, shows the progress
 * indicator and calls sendDetailRequest. That method builds the XML, wraps it in a SOAP envelope
 * kept in the static requestBody, and queues an OnlineDetailRequest whose replies go to
 * OnlineDetailResponseListener or OnlineDetailErrorListener, each holding this instance.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.OnlineDetailAdapter;
import com.norvalia.model.AppConfig;
import com.norvalia.model.OnlineDetailItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class OnlineDetail {

    public static String statusCode;
    public static String message = "";
    public static String requestXml;

    public static String memberId;
    public static String sessionKey;
    public static String hashKey;
    public static String pinCode;
    public static String reportName;
    public static String loginId;
    public static String mobileNo;
    public static String operatorName;
    public static String channel;
    public static String fromDate;
    public static String toDate;
    public static String deviceId;
    public static String requestKey;
    public static String rechargeKey;
    public static String retailerId;
    public static String paymentMode;
    public static String senderMobile;
    public static String txnType;
    public static String txnDate;
    public static String refId;
    public static String searchText;
    public static String operationName = "OPRI";

    public static String requestBody;

    JSONObject statusJson;
    JSONObject detailJson;
    Object messageObject;

    /**
     * Replaced with a new empty list on each fetchOnlineDetail call; static, so all instances
     * share the latest list.
     */
    public static ArrayList<OnlineDetailItem> detailList;
    public OnlineDetailItem detailItem;

    Context context;
    BasePage basePage;
    OnlineDetailAdapter detailAdapter;

    public OnlineDetail(Context con,OnlineDetailAdapter detailAdapter,String LoginId, String MobileNumber, String Pincode,
                        String Hashkey,String deviceID,String rechargeKey,String retailerId,String sessionkey,String senderMobile,String PaymentMode) {
        context = con;
        loginId = LoginId;
        mobileNo = MobileNumber;
        pinCode = Pincode;
        hashKey = Hashkey;
        deviceId = deviceID;
        OnlineDetail.rechargeKey = rechargeKey;
        OnlineDetail.retailerId = retailerId;
        sessionKey = sessionkey;
        OnlineDetail.senderMobile = senderMobile;
        paymentMode = PaymentMode;
        this.detailAdapter = detailAdapter;
    }


    public void fetchOnlineDetail(String requestkey) {
        requestKey = requestkey;
        // Created here because sendDetailRequest and the error listener both use basePage; calling
        // sendDetailRequest before fetchOnlineDetail would find it null and throw
        // NullPointerException.
        basePage = new BasePage();
        detailList = new ArrayList<>();
        detailList.clear();
        BasePage.showProgress(context);
        sendDetailRequest();
    }

    protected void sendDetailRequest() {
        requestXml = RequestBuilder.buildOnlineDetailXml();

        // requestBody must be assigned before the request object is created, because
        // OnlineDetailRequest copies it in its constructor.
        requestBody = basePage.buildSoapEnvelope(requestXml, requestKey);
        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new OnlineDetailRequest(this, Request.Method.POST, url, new OnlineDetailResponseListener(this), new OnlineDetailErrorListener(this));
            // Uses the app-wide timeout with Volley's default retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The "OnlineDetail_Req" tag lets these requests be cancelled as a group.
            AppController.getInstance().addToRequestQueue(request, "OnlineDetail_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
