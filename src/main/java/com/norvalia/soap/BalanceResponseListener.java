/*
 * Turns the reply to a TransactionRequest into values held in ApiResponse, then hands the raw
 * reply text to the request's ResultCallback. It cuts out the JSON between the first "{" and the
 * last "}", then reads the status code in MRRESP.STCODE. When the status is "0", it copies three
 * fields into TransactionRequest's static fields and from there into ApiResponse. An empty body or
 * a parse failure closes progress and shows a 101 error dialog, and the callback is not called.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class BalanceResponseListener implements Response.Listener<String> {

    final TransactionRequest requestObj;

    BalanceResponseListener(TransactionRequest transactionRequest) {
        this.requestObj = transactionRequest;
    }

    @Override
    public void onResponse(String response) {
        Log.d("101", response);
        // "Balance_Req" is the tag TransactionRequest uses when queueing, so any balance requests
        // still pending are cancelled and will not be delivered.
        AppController.getInstance().getRequestQueue().cancelAll("Balance_Req");
        requestObj.responseText = response;

        if (requestObj.responseText == null || requestObj.responseText.isEmpty()) {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "101  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            return;
        }

        try {
            // the JSON body is embedded in the SOAP envelope
            requestObj.rootJson = new JSONObject(requestObj.responseText.substring(requestObj.responseText.indexOf("{"), requestObj.responseText.lastIndexOf("}") + 1));
            Log.d("jsonObject  group2", "" + requestObj.rootJson);
            JSONObject mrResponse = requestObj.rootJson.getJSONObject("MRRESP");
            String requestXml = String.valueOf(mrResponse.getString("STCODE"));
            ApiResponse.setStatusCode(requestXml);
            // Only status "0" reads result fields. Any other code only records STMSG as the status
            // message, and the callback runs in both cases.
            if (requestXml.equals("0")) {
                // For "GetBalance" the three fields sit inside a nested STMSG object. For every
                // other type they sit directly on MRRESP, and STMSG is read as a plain message
                // string.
                if (requestObj.transactionType.equals("GetBalance")) {
                    JSONObject stmsg = mrResponse.getJSONObject("STMSG");

                    // The key names are the current values of the static mobileNumber, amount and
                    // osName fields, not fixed strings. osName defaults to "OS"; the other two
                    // hold the mobileNum and billAmount arguments of the latest constructor call.
                    requestObj.agentCode = stmsg.getString(requestObj.mobileNumber);
                    requestObj.txnId = stmsg.getString(requestObj.amount);
                    requestObj.remarks = stmsg.getString(requestObj.osName);
                } else {
                    ApiResponse.setStatusMessage(mrResponse.getString("STMSG"));

                    requestObj.agentCode = mrResponse.getString(requestObj.mobileNumber);
                    requestObj.txnId = mrResponse.getString(requestObj.amount);
                    requestObj.remarks = mrResponse.getString(requestObj.osName);

                }
                // agentCode becomes the balance, txnId the discount and remarks the os value.
                ApiResponse.setBalance(requestObj.agentCode);
                ApiResponse.setDiscount(requestObj.txnId);
                ApiResponse.setOs(requestObj.remarks);
            } else {
                ApiResponse.setStatusMessage(mrResponse.getString("STMSG"));

            }
            BasePage.dismissProgress();
            // The callback receives the full raw reply rather than the parsed JSON, so callers
            // read the results from ApiResponse.
            requestObj.listener.onResult(requestObj.responseText);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "101  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "101  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
