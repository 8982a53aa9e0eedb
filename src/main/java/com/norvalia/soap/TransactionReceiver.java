/*
 * Requests the top-ups received for a date range and status over SOAP. The constructor stores the
 * dates, the status and eight JSON key names; execute then resets the shared received list, shows
 * progress, wraps a GTRCL request in an encrypted envelope and queues it under the TRecv_Req tag.
 * A TransactionListListener given this instance handles the reply, and an inline error listener
 * handles failures. Keys, envelope and results are static, so a newer instance replaces an older
 * one's values.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.SoapStringRequest;
import com.norvalia.DrawableIds;
import com.norvalia.RequestBuilder;
import com.norvalia.listener.TopupListener;
import com.norvalia.model.AppConfig;
import com.norvalia.model.TransactionRecord;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads the top-ups received from the parent for a date range and status (SOAP), the receive twin
 * of TopupListTask. TransactionListListener reads each row with the key names given here.
 */
public class TransactionReceiver {

    public static String emptyText, encryptedRequest;
    /** JSON key names of the row values, in the order TransactionListListener copies them. */
    public static String operatorCode, amountText, mobileNumber, pinValue, channelName, serviceName, transactionType, transactionId;
    /** Values of the row being read. */
    public static String authToken, serviceCode, requestSeed, partnerCode, terminalId, deviceId, sessionId;
    public static ArrayList<TransactionRecord> receivedList;

    JSONObject responseJson, requestJson;
    Object responseData;
    TransactionRecord currentItem;
    Context context;
    TopupListener callback;
    BasePage basePage;
    String fromDate, toDate, status;

    /**
     * Needs at least eight keys, since keys[0] through keys[7] are read; fewer throw
     * ArrayIndexOutOfBoundsException, and extra keys are ignored.
     */
    public TransactionReceiver(Context ctx, TopupListener listener, String from, String to, String topupStatus, String... keys) {
        context = ctx;
        callback = listener;
        fromDate = from;
        toDate = to;
        status = topupStatus;
        operatorCode = keys[0];
        amountText = keys[1];
        mobileNumber = keys[2];
        pinValue = keys[3];
        channelName = keys[4];
        serviceName = keys[5];
        transactionType = keys[6];
        transactionId = keys[7];
    }

    public void execute(String method) {
        basePage = new BasePage();
        // A new list on each call, so rows from an earlier execute are dropped.
        receivedList = new ArrayList<>();
        BasePage.showProgress(context);
        // The GTRCL code is followed by FROMDATE, TODATE and STATUS, each beside its value; the
        // method argument goes to the envelope builder.
        encryptedRequest = basePage.buildSoapEnvelope(RequestBuilder.request("GTRCL", "FROMDATE", fromDate, "TODATE", toDate,
                "STATUS", status), method);
        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            // The error lambda must dismiss the progress shown above; 441 tags this source in the
            // error message.
            Request<String> request = new SoapStringRequest(basePage, Request.Method.POST, url, new TransactionListListener(this), error -> {
                Crashlytics.logException(error);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(context, basePage.buildErrorMessage(context, "441", error), DrawableIds.error);
            }, encryptedRequest);
            // One retry with a multiplier of 1.0, so both attempts get the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request, "TRecv_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
