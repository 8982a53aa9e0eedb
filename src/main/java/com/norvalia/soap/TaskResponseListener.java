/*
 * Parses the reply to a CmpStatusTask request. It keeps the raw text in CmpStatusTask.errorText,
 * cuts out the JSON object and stores MRRESP.STCODE in ApiResponse. STMSG then becomes ReplyHolder
 * rows added to the static CmpStatusTask.cmpStatusList, or a status message when it is text. When
 * parsing finishes it hides the progress dialog and hands that list to the task's listener; an
 * empty reply or any exception shows a 921 error dialog instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ReplyHolder;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class TaskResponseListener implements Response.Listener<String> {
    final CmpStatusTask owner;

    TaskResponseListener(final CmpStatusTask task) {
        super();
        owner = task;
    }

    @Override
    public void onResponse(final String s) {
        Log.d("921", s);
        // Cancels anything still pending under the CmpStatus_Req tag, so a repeated call does not
        // deliver a second reply after this one.
        AppController.getInstance().getRequestQueue().cancelAll("CmpStatus_Req");
        CmpStatusTask.errorText = s;

        if (CmpStatusTask.errorText != null && !CmpStatusTask.errorText.isEmpty()) {

            try {
                // Keeps the text from the first { through the last }, so for a reply x{a}y it
                // parses {a}. With no { the start index is -1 and substring throws, which the
                // catch below turns into the error dialog.
                owner.jsonReply = new JSONObject(CmpStatusTask.errorText.substring(CmpStatusTask.errorText.indexOf("{"), CmpStatusTask.errorText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.jsonReply);
                owner.jsonRoot = owner.jsonReply.getJSONObject("MRRESP");

                final String statusCode = owner.jsonRoot.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);

                // STMSG holds a list of records, a single record or a message text
                owner.replyObject = owner.jsonRoot.get("STMSG");
                JSONObject jsonVal;
                // Unlike the single-object case, the array case adds rows without checking that
                // STCODE is 0.
                if (owner.replyObject instanceof JSONArray) {

                    JSONArray jsonArray = owner.jsonRoot.getJSONArray("STMSG");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonVal = jsonArray.getJSONObject(i);
                        // The JSON keys are the values of static CmpStatusTask fields, not
                        // literals; if one is absent from any element, getString throws, rows
                        // already added stay in the list and the listener is not called.
                        CmpStatusTask.statusCode = jsonVal.getString(CmpStatusTask.agentCode);
                        CmpStatusTask.statusMessage = jsonVal.getString(CmpStatusTask.agentPassword);
                        CmpStatusTask.transactionId = jsonVal.getString(CmpStatusTask.ipAddress);
                        CmpStatusTask.requestType = jsonVal.getString(CmpStatusTask.deviceId);
                        CmpStatusTask.responseBody = jsonVal.getString(CmpStatusTask.pinCode);
                        CmpStatusTask.sessionId = jsonVal.getString(CmpStatusTask.replyTag);
                        // A new holder per element, so each list entry is distinct; the static
                        // fields end up holding the last element's values.
                        owner.cmpStatus = new ReplyHolder();
                        owner.cmpStatus.setStatusCode(CmpStatusTask.statusCode);
                        owner.cmpStatus.setStatusMessage(CmpStatusTask.statusMessage);
                        owner.cmpStatus.setTransactionId(CmpStatusTask.transactionId);
                        owner.cmpStatus.setRequestType(CmpStatusTask.requestType);
                        owner.cmpStatus.setResponseBody(CmpStatusTask.responseBody);
                        owner.cmpStatus.setSessionId(CmpStatusTask.sessionId);
                        CmpStatusTask.cmpStatusList.add(owner.cmpStatus);
                    }
                } else if (owner.replyObject instanceof JSONObject) {


                    // With a non-zero STCODE and an object STMSG nothing is added and no message
                    // is set, yet the listener is still called.
                    if (statusCode.equals("0")) {

                        jsonVal = owner.jsonRoot.getJSONObject("STMSG");

                        CmpStatusTask.statusCode = jsonVal.getString(CmpStatusTask.agentCode);
                        CmpStatusTask.statusMessage = jsonVal.getString(CmpStatusTask.agentPassword);
                        CmpStatusTask.transactionId = jsonVal.getString(CmpStatusTask.ipAddress);
                        CmpStatusTask.requestType = jsonVal.getString(CmpStatusTask.deviceId);
                        CmpStatusTask.responseBody = jsonVal.getString(CmpStatusTask.pinCode);
                        CmpStatusTask.sessionId = jsonVal.getString(CmpStatusTask.replyTag);
                        owner.cmpStatus = new ReplyHolder();
                        owner.cmpStatus.setStatusCode(CmpStatusTask.statusCode);
                        owner.cmpStatus.setStatusMessage(CmpStatusTask.statusMessage);
                        owner.cmpStatus.setTransactionId(CmpStatusTask.transactionId);
                        owner.cmpStatus.setRequestType(CmpStatusTask.requestType);
                        owner.cmpStatus.setResponseBody(CmpStatusTask.responseBody);
                        owner.cmpStatus.setSessionId(CmpStatusTask.sessionId);
                        CmpStatusTask.cmpStatusList.add(owner.cmpStatus);
                    }
                } else {
                    final String strcode = owner.jsonRoot.getString("STMSG");
                    ApiResponse.setStatusMessage(strcode);
                }

                    BasePage.dismissProgress();
                    // Runs for every parsed shape, so the callback gets the list even when nothing
                    // was added and must check ApiResponse for the status.
                    owner.cmpStatusListener.onResult(CmpStatusTask.cmpStatusList);

            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "921  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(owner.context, "921  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
