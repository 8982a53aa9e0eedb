/*
 * Parses the reply to a TopupListTask request into TransactionRecord rows. It keeps the raw text
 * in TopupListTask.errorText, cuts out the JSON object and stores MRRESP.STCODE in ApiResponse.
 * When STCODE is 0 it saves TOTALAMT in TopupListTask.replyTag and adds one record per STMSG
 * element, or one for a single STMSG object, to the static topupList. Otherwise, or when STMSG is
 * text, STMSG goes to ApiResponse as the status message. After any full parse it hides the
 * progress dialog and passes topupList to the task's listener.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TransactionRecord;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class TopupListResponseListener implements Response.Listener<String> {
    final TopupListTask owner;

    TopupListResponseListener(final TopupListTask task) {
        super();
        owner = task;
    }

    @Override
    public void onResponse(final String s) {
        Log.d("341", s);
        // Cancels anything still pending under TopupList_Req, so it cannot deliver a second reply
        // after this one.
        AppController.getInstance().getRequestQueue().cancelAll("TopupList_Req");
        TopupListTask.errorText = s;

        if (TopupListTask.errorText != null && !TopupListTask.errorText.isEmpty()) {
            try {
                // Takes the text from the first { through the last }, so x{a}y parses as {a}. With
                // no { substring gets -1 and throws StringIndexOutOfBoundsException, caught by the
                // second catch; a reply starting with { but lacking } gives end 0, an empty
                // string, and a JSONException caught by the first.
                owner.replyObject = new JSONObject(TopupListTask.errorText.substring(TopupListTask.errorText.indexOf("{"), TopupListTask.errorText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.replyObject);
                owner.replyRoot = owner.replyObject.getJSONObject("MRRESP");

                final String statusCode = owner.replyRoot.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                // STMSG holds a list of records, a single record or a message text
                owner.replyValue = owner.replyRoot.get("STMSG");
                if (owner.replyValue instanceof JSONArray) {
                    if (statusCode.equals("0")) {

                        // TOTALAMT must be present whenever STCODE is 0; without it getString
                        // throws and no rows are added or delivered.
                        TopupListTask.replyTag = owner.replyRoot.getString("TOTALAMT");

                        JSONArray transAry = owner.replyRoot.getJSONArray("STMSG");

                        for (int i = 0; i < transAry.length(); i++) {
                            JSONObject jsonVal = transAry.getJSONObject(i);

                            // Keys come from static TopupListTask fields and are read for every
                            // element; a key missing from one element throws part-way, leaving
                            // earlier rows in topupList and skipping the callback.
                            TopupListTask.responseCode = jsonVal.getString(TopupListTask.sessionKey);
                            TopupListTask.responseMessage = jsonVal.getString(TopupListTask.pinCode);
                            TopupListTask.transactionId = jsonVal.getString(TopupListTask.otp);
                            TopupListTask.requestType = jsonVal.getString(TopupListTask.circle);
                            TopupListTask.responseBody = jsonVal.getString(TopupListTask.operatorCode);
                            TopupListTask.extraParam = jsonVal.getString(TopupListTask.ipAddress);
                            TopupListTask.extraParam2 = jsonVal.getString(TopupListTask.deviceId);
                            TopupListTask.sessionId = jsonVal.getString(TopupListTask.productType);
                            // A new record per element; the static fields are left holding the
                            // last element's values.
                            owner.currentItem = new TransactionRecord();
                            // By the key order TopupListClickListener passes, the values are
                            // ORDERDATE, ORDERAMT, PAYMENTMODE, TOPUPDATE, TOPUPAMT, FIRMNAME,
                            // MEMBERCODE and WTN.
                            owner.currentItem.setDate(TopupListTask.responseCode);
                            owner.currentItem.setAmount(TopupListTask.responseMessage);
                            owner.currentItem.setPaymentMode(TopupListTask.transactionId);
                            owner.currentItem.setTransferDate(TopupListTask.requestType);
                            owner.currentItem.setTransferAmount(TopupListTask.responseBody);
                            owner.currentItem.setFromName(TopupListTask.extraParam);
                            owner.currentItem.setMemberCode(TopupListTask.extraParam2);
                            owner.currentItem.setTransferWallet(TopupListTask.sessionId);

                            TopupListTask.topupList.add(owner.currentItem);
                        }
                    } else {
                        // A non-zero code with an array STMSG sets the message from STMSG and adds
                        // no rows.
                        final String strcode = owner.replyRoot.getString("STMSG");
                        ApiResponse.setStatusMessage(strcode);
                    }
                } else if (owner.replyValue instanceof JSONObject) {

                    if (statusCode.equals("0")) {
                        TopupListTask.replyTag = owner.replyRoot.getString("TOTALAMT");

                        // A single STMSG object is handled as a one-element list, with the same
                        // keys and the same setter order.
                        JSONObject transObj = owner.replyRoot.getJSONObject("STMSG");

                        TopupListTask.responseCode = transObj.getString(TopupListTask.sessionKey);
                        TopupListTask.responseMessage = transObj.getString(TopupListTask.pinCode);
                        TopupListTask.transactionId = transObj.getString(TopupListTask.otp);
                        TopupListTask.requestType = transObj.getString(TopupListTask.circle);
                        TopupListTask.responseBody = transObj.getString(TopupListTask.operatorCode);
                        TopupListTask.extraParam = transObj.getString(TopupListTask.ipAddress);
                        TopupListTask.extraParam2 = transObj.getString(TopupListTask.deviceId);
                        TopupListTask.sessionId = transObj.getString(TopupListTask.productType);
                        owner.currentItem = new TransactionRecord();
                        owner.currentItem.setDate(TopupListTask.responseCode);
                        owner.currentItem.setAmount(TopupListTask.responseMessage);
                        owner.currentItem.setPaymentMode(TopupListTask.transactionId);
                        owner.currentItem.setTransferDate(TopupListTask.requestType);
                        owner.currentItem.setTransferAmount(TopupListTask.responseBody);
                        owner.currentItem.setFromName(TopupListTask.extraParam);
                        owner.currentItem.setMemberCode(TopupListTask.extraParam2);
                        owner.currentItem.setTransferWallet(TopupListTask.sessionId);

                        TopupListTask.topupList.add(owner.currentItem);
                    } else {
                        final String strcode = owner.replyRoot.getString("STMSG");
                        ApiResponse.setStatusMessage(strcode);
                    }
                } else {
                    // STMSG as plain text, whatever the code, becomes the status message and
                    // leaves topupList unchanged.
                    final String strcode = owner.replyRoot.getString("STMSG");
                    ApiResponse.setStatusMessage(strcode);
                    }
                BasePage.dismissProgress();
                // Called for every parsed shape, including non-zero codes, so the callback may
                // receive topupList with no new rows and must read ApiResponse for the outcome.
                owner.topupListener.onResult(TopupListTask.topupList);

            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "341  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "341  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            // A null or empty reply skips parsing and shows the error dialog.
            BasePage.dismissProgress();
            BasePage.showErrorDialog(owner.context, "341  " + owner.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
