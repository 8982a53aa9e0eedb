/*
 * Builds and sends one of several transaction requests chosen by a type string, and holds the
 * values BalanceResponseListener reads and writes back. execute records the type, creates the
 * BasePage and shows progress only when the constructor's last argument is "TRUE". It then calls
 * buildRequest, which picks a RequestBuilder method, wraps the result in a SOAP envelope and calls
 * sendRequest to queue a BalanceVolleyRequest tagged "Balance_Req". Most fields are static, so a
 * newer instance overwrites the values an older instance's listeners will read.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

public class TransactionRequest {

    Context context;
    public static String encryptedRequest;
    public static String transactionType;
    public static String osName = "OS";
    public static String remarks;
    double amountValue;
    public static String accountNo;
    int serviceCode;
    public static String operatorId;
    public static String requestXml;
    public static String circleId;
    public static String mobileNumber;
    public static String amount;

    public static String txnId;
    public static String agentCode = "";

    public static String responseText = "";
    BasePage basePage;
    public static String password;
    com.norvalia.callback.ResultCallback listener;
    JSONObject rootJson;

    /**
     * Names shift here. The double amount goes to amountValue, billAmount to the string amount,
     * and sessionKey to password, which execute only compares against "TRUE". mobileNum and
     * billAmount later act as JSON key names in BalanceResponseListener.
     */
    public TransactionRequest(Context context, com.norvalia.callback.ResultCallback balanceListener, String accountNumber, double amount, int serviceId, String operatorCode, String cycleCode, String mobileNum, String billAmount, String sessionKey) {

        this.context = context;
        this.accountNo = accountNumber;
        this.amountValue = amount;
        this.serviceCode = serviceId;
        this.operatorId = operatorCode;
        this.circleId = cycleCode;
        this.mobileNumber = mobileNum;
        this.amount = billAmount;
        this.listener = balanceListener;
        this.password = sessionKey;

    }

    private void sendRequest() {

        try {
            String url =  AppConfig.getBaseUrl() + "service.asmx";
            Request<String> betInquiry = new BalanceVolleyRequest(this, Request.Method.POST, url, new BalanceResponseListener(this), new BalanceErrorListener(this));
            // Zero retries, so one timeout of AppConstants.REQUEST_TIMEOUT reaches
            // BalanceErrorListener directly.
            betInquiry.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(betInquiry, "Balance_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Needs transactionType and basePage to be set, which execute does first. A type that matches
     * no case leaves requestXml as the previous call left it, or null on the first call.
     */
    protected void buildRequest() {

        switch (transactionType) {
            case "GetBalance":
                requestXml = RequestBuilder.buildBalanceRequest("BAL");
                break;
            case "MobileRecharge":
                // amountValue, the double constructor argument, is what RequestBuilder receives
                // for these types, not the string amount.
                requestXml = RequestBuilder.buildMobileRechargeRequest(accountNo, amountValue, operatorId, circleId);
                break;
            case "DTHRecharge":
                requestXml = RequestBuilder.buildDthRechargeRequest(accountNo, amountValue, operatorId, circleId);
                break;
            case "PostPaidBillPay":
                requestXml = RequestBuilder.buildPostpaidBillRequest(accountNo, amountValue, circleId);
                break;
            case "MemberDebit":
                requestXml = RequestBuilder.buildMemberDebitRequest(accountNo, amountValue, operatorId, serviceCode);
                break;
            case "TopupTransfer":
                requestXml = RequestBuilder.buildTopupTransferRequest(accountNo, amountValue, serviceCode, operatorId);
                break;
            case "RedeemDiscount":
                requestXml = RequestBuilder.buildRedeemDiscountRequest(amountValue);
                break;

        }


        // The envelope's second argument is transactionType here, whereas MoRequest passes its
        // session token in this position.
        encryptedRequest = basePage.buildSoapEnvelope(requestXml, transactionType);
        sendRequest();

    }

    public void execute(String typeRequest) {

        this.transactionType = typeRequest;
        basePage = new BasePage();

        // The check is case-sensitive, so "true" or any other value runs the request without a
        // progress dialog.
        if (password.equals("TRUE")) {
            basePage.showProgress(context);
        }

        try {
            buildRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
