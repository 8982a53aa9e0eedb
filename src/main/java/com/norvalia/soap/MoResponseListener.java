/*
 * Parses the reply to a MoRequest into MoneyOrder items appended to MoRequest.moneyOrders, then
 * passes that list to the request's MoCallback. It extracts the JSON between the first "{" and the
 * last "}" and reads MRRESP.STCODE. When the code is "0", it reads TOTALOS into totalAmount and
 * one or more records from STMSG. Each record's fields are looked up by key names held in
 * MoRequest's static fields. Other statuses store STMSG as the status message, and parse failures
 * close progress and show a 331 error dialog.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.MoneyOrder;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class MoResponseListener implements Response.Listener<String> {

    final MoRequest requestObj;

    MoResponseListener(MoRequest moRequest) {
        this.requestObj = moRequest;
    }

    @Override
    public void onResponse(String response) {
        Log.d("331", response);
        // "MO_Req" is the tag MoRequest queues under, so other pending requests of this kind are
        // cancelled.
        AppController.getInstance().getRequestQueue().cancelAll("MO_Req");
        // The reply goes into the static defaultText, replacing whatever an earlier reply left
        // there.
        requestObj.defaultText = response;

        // An empty body dismisses progress and shows the error dialog, as a parse failure does.
        if (requestObj.defaultText == null || requestObj.defaultText.isEmpty()) {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "331  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            return;
        }

        try {
            //JSON
            requestObj.rootJson = new JSONObject(requestObj.defaultText.substring(requestObj.defaultText.indexOf("{"), requestObj.defaultText.lastIndexOf("}") + 1));
            Log.d("jsonObject  group2", "" + requestObj.rootJson);

            requestObj.mrResponse = requestObj.rootJson.getJSONObject("MRRESP");

            requestObj.requestXml = requestObj.mrResponse.getString("STCODE");
            ApiResponse.setStatusCode(requestObj.requestXml);
            if (requestObj.requestXml.equalsIgnoreCase("0")) {

                // totalOsTag is "TOTALOS". If that key is missing, a JSONException is thrown
                // before any record is read, so the list gets nothing and the callback is not
                // called.
                requestObj.totalAmount = requestObj.mrResponse.getString(requestObj.totalOsTag);
                // STMSG may be an array of records or a single record object. Any other type, such
                // as a string, matches neither branch, so nothing is added but the callback still
                // runs.
                requestObj.responseObject = requestObj.mrResponse.get("STMSG");
                if (requestObj.responseObject instanceof JSONArray) {

                    JSONArray jsonArray;
                    jsonArray = requestObj.mrResponse.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Key mapping: the value of operatorName names the txnId key, accountNo
                        // the mobileNumber key, circleId amount, requestType pin, requestId
                        // remarks, userId reference, extraInfo agentCode, and balanceType (default
                        // "BAL") voucherType. Example: with operatorCode "X" passed to the
                        // constructor, each record's "X" value becomes txnId.
                        requestObj.txnId = jsonObject.getString(requestObj.operatorName);
                        requestObj.mobileNumber = jsonObject.getString(requestObj.accountNo);
                        requestObj.amount = jsonObject.getString(requestObj.circleId);
                        requestObj.pin = jsonObject.getString(requestObj.requestType);
                        requestObj.remarks = jsonObject.getString(requestObj.requestId);
                        requestObj.reference = jsonObject.getString(requestObj.userId);
                        requestObj.agentCode = jsonObject.getString(requestObj.extraInfo);
                        requestObj.voucherType = jsonObject.getString(requestObj.balanceType);

                        // A new MoneyOrder per record keeps the list entries distinct. The static
                        // txnId to voucherType fields end up holding only the last record's
                        // values.
                        requestObj.moneyOrderJson = new MoneyOrder();
                        requestObj.moneyOrderJson.setTxnId(requestObj.txnId);
                        requestObj.moneyOrderJson.setMobileNumber(requestObj.mobileNumber);
                        requestObj.moneyOrderJson.setAmount(requestObj.amount);
                        requestObj.moneyOrderJson.setPin(requestObj.pin);
                        requestObj.moneyOrderJson.setRemarks(requestObj.remarks);
                        requestObj.moneyOrderJson.setReference(requestObj.reference);
                        requestObj.moneyOrderJson.setAgentCode(requestObj.agentCode);
                        requestObj.moneyOrderJson.setVoucherType(requestObj.voucherType);

                        // Records are appended in the order they appear in STMSG, onto the list
                        // that submit installed.
                        requestObj.moneyOrders.add(requestObj.moneyOrderJson);
                    }
                } else if (requestObj.responseObject instanceof JSONObject) {
                    JSONObject jsonObject;
                    jsonObject = requestObj.mrResponse.getJSONObject("STMSG");
                    requestObj.txnId = jsonObject.getString(requestObj.operatorName);
                    requestObj.mobileNumber = jsonObject.getString(requestObj.accountNo);
                    requestObj.amount = jsonObject.getString(requestObj.circleId);
                    requestObj.pin = jsonObject.getString(requestObj.requestType);
                    requestObj.remarks = jsonObject.getString(requestObj.requestId);
                    requestObj.reference = jsonObject.getString(requestObj.userId);
                    requestObj.agentCode = jsonObject.getString(requestObj.extraInfo);
                    requestObj.voucherType = jsonObject.getString(requestObj.balanceType);

                    requestObj.moneyOrderJson = new MoneyOrder();
                    requestObj.moneyOrderJson.setTxnId(requestObj.txnId);
                    requestObj.moneyOrderJson.setMobileNumber(requestObj.mobileNumber);
                    requestObj.moneyOrderJson.setAmount(requestObj.amount);
                    requestObj.moneyOrderJson.setPin(requestObj.pin);
                    requestObj.moneyOrderJson.setRemarks(requestObj.remarks);
                    requestObj.moneyOrderJson.setReference(requestObj.reference);
                    requestObj.moneyOrderJson.setAgentCode(requestObj.agentCode);
                    requestObj.moneyOrderJson.setVoucherType(requestObj.voucherType);

                    requestObj.moneyOrders.add(requestObj.moneyOrderJson);
                }
            } else {
                ApiResponse.setStatusMessage(requestObj.mrResponse.getString("STMSG"));
            }
            BasePage.dismissProgress();
            // On a non-zero status the list is the one submit created, with nothing added by this
            // listener.
            requestObj.listener.onResult(requestObj.moneyOrders);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "331  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            BasePage.dismissProgress();
            BasePage.showErrorDialog(requestObj.context, "331  " + requestObj.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
