/*
 * Sends a voucher request and prepares the static vouchers list for its reply. The constructor
 * stores ids, a callback and several text values, most of them into static fields. submit saves
 * the session token, creates the BasePage, replaces vouchers with a new empty list, shows progress
 * and calls sendRequest. sendRequest builds the body from userId, apiToken, sessionKey and
 * serviceCode, wraps it in a SOAP envelope together with the session token, and queues a
 * VoucherRequest tagged "Voucher_Req" with VoucherListener and VoucherErrorListener.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.norvalia.model.VoucherItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class VoucherReportLoader {


    Context context;
    public static String encryptedRequest;
    public static String sessionKey, requestXml;
    int serviceCode;
    public static String txnId;
    public static String mobileNumber;
    public static String amount;
    public static String pin;
    public static String remarks;
    public static String reference;
    public static String agentCode;
    public static VoucherItem totalAmount;
    public static String voucherType;
    public static String voucherNumber;
    public static String voucherPin;
    public static String voucherAmount;
    public static String voucherStatus;
    public static String voucherDate;
    public static String serviceName, extraInfo, otherInfo, pinCode, requestType, requestId;

    public static ArrayList<VoucherItem> vouchers;
    public VoucherItem voucher;

    JSONObject voucherJson;
    JSONObject mrResponse;

    public static String userId;
    public static String apiToken;
    com.norvalia.callback.VoucherCallback errorFormatter;
    Object rootJson;
    public static String defaultText = "";
    public static String password;




    BasePage basePage;

    /**
     * The callback is kept in errorFormatter. txnId through agentCode go into static fields, so a
     * second loader built before the first one's reply arrives overwrites them.
     */
    public VoucherReportLoader(Context context, String uid, String atoken, com.norvalia.callback.VoucherCallback errorFormatter, String sessionKey, int serviceCode,
                           String txnId, String mobileNumber, String amount, String pin, String reference, String remarks, String agentCode) {

        this.context = context;
        this.userId = uid;
        this.apiToken = atoken;
        this.errorFormatter = errorFormatter;
        this.sessionKey = sessionKey;
        this.serviceCode = serviceCode;
        this.txnId = txnId;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.pin = pin;
        this.reference = reference;
        this.remarks = remarks;
        this.agentCode = agentCode;

    }

    /**
     * submit must run first because it creates basePage. Called alone on a new loader, this throws
     * NullPointerException at buildSoapEnvelope, which sits outside the try.
     */
    protected void sendRequest() {

        requestXml = RequestBuilder.buildVoucherRequest(userId, apiToken, sessionKey, serviceCode);

        // The envelope's second argument is the token passed to submit (stored as password), while
        // the constructor's sessionKey goes into the request body above.
        encryptedRequest = basePage.buildSoapEnvelope(requestXml, password);
        try {
            String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> vr = new VoucherRequest(this, Request.Method.POST, url, new VoucherListener(this),new VoucherErrorListener(this));
            // Allows one retry with multiplier 1.0, so with a timeout T the retry waits 2T.
            vr.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(vr, "Voucher_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void submit(String sessionToken) {

        this.password = sessionToken;
        basePage = new BasePage();

        // A new list each submit keeps the vouchers from an earlier call out of this one.
        vouchers = new ArrayList<>();

        basePage.showProgress(context);

        sendRequest();

    }


}
