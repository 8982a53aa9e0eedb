/*
 * Parses the transaction-list reply for a TransactionReceiver and hands the resulting records to
 * its callback. It cancels any remaining "TRecv_Req" requests, cuts the JSON object out of the
 * SOAP text and reads MRRESP, whose STCODE goes to ApiResponse. STMSG may be an array of records,
 * a single record object or plain text; records are built only when STCODE is "0", and otherwise
 * the text is stored as the response message. Each record's fields are read with key names held in
 * TransactionReceiver's static fields and appended to its static receivedList.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TransactionRecord;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

/**
 * Listener class for handling response to transaction list request
 */
class TransactionListListener implements Response.Listener<String> {
    final TransactionReceiver receiver;

    TransactionListListener(TransactionReceiver transactionReceiver) {
        this.receiver = transactionReceiver;
    }

    @Override
    public void onResponse(String response) {
        Log.d("441", response);
        AppController.getInstance().getRequestQueue().cancelAll("TRecv_Req");
        TransactionReceiver.emptyText = response;
        // An empty reply dismisses progress and shows error 441.
        if(TransactionReceiver.emptyText!=null && !TransactionReceiver.emptyText.isEmpty()) {
            try {

                // Keeps the text from the first "{" to the last "}" inclusive; a reply without
                // braces makes substring throw, which lands in the general catch and shows error
                // 441.
                String group2 = TransactionReceiver.emptyText.substring(TransactionReceiver.emptyText.indexOf("{"), TransactionReceiver.emptyText.lastIndexOf("}") + 1);
                receiver.responseJson = new JSONObject(group2);

                Log.d("jsonObject  group2", "" + receiver.responseJson);
                receiver.requestJson = receiver.responseJson.getJSONObject("MRRESP");

                String errorFlag = receiver.requestJson.getString("STCODE");
                ApiResponse.setResponseCode(errorFlag);

                // STMSG is fetched untyped first so that its runtime type picks the branch:
                // JSONArray for many records, JSONObject for one, and anything else as a message.
                receiver.responseData = receiver.requestJson.get("STMSG");
                if (receiver.responseData instanceof JSONArray) {
                    // A non-zero code with an array is treated as an error, and only the message
                    // is stored.
                    if (errorFlag.equals("0")) {
                        JSONArray jA = receiver.requestJson.getJSONArray("STMSG");

                        // Each element becomes one TransactionRecord, e.g. an array of three
                        // records adds three entries; receivedList is never cleared here, so
                        // entries from earlier replies stay unless the caller resets it.
                        for (int i = 0; i < jA.length(); i++) {
                            JSONObject record = jA.getJSONObject(i);

                            // The static fields named operatorCode, amountText and so on hold key
                            // names. The values read through them pass into other static fields
                            // and then into the record, feeding date, amount, payment mode,
                            // transfer date, transfer amount, transfer by and transfer wallet, in
                            // that order.
                            TransactionReceiver.authToken = record.getString(TransactionReceiver.operatorCode);
                            TransactionReceiver.serviceCode = record.getString(TransactionReceiver.amountText);
                            TransactionReceiver.requestSeed = record.getString(TransactionReceiver.mobileNumber);
                            TransactionReceiver.partnerCode = record.getString(TransactionReceiver.pinValue);
                            TransactionReceiver.terminalId = record.getString(TransactionReceiver.channelName);
                            TransactionReceiver.deviceId = record.getString(TransactionReceiver.serviceName);
                            TransactionReceiver.sessionId = record.getString(TransactionReceiver.transactionType);

                            receiver.currentItem = new TransactionRecord();
                            receiver.currentItem.setDate(TransactionReceiver.authToken);
                            receiver.currentItem.setAmount(TransactionReceiver.serviceCode);
                            receiver.currentItem.setPaymentMode(TransactionReceiver.requestSeed);
                            receiver.currentItem.setTransferDate(TransactionReceiver.partnerCode);
                            receiver.currentItem.setTransferAmount(TransactionReceiver.terminalId);
                            receiver.currentItem.setTransferBy(TransactionReceiver.deviceId);
                            receiver.currentItem.setTransferWallet(TransactionReceiver.sessionId);
                            // The value under the transactionId key goes straight into the
                            // transfer status, with no static copy.
                            receiver.currentItem.setTransferStatus(record.getString(TransactionReceiver.transactionId));
                            TransactionReceiver.receivedList.add(receiver.currentItem);

                        }
                    } else {
                        String errorMessage = receiver.requestJson.getString("STMSG");
                        ApiResponse.setResponseMessage(errorMessage);
                    }
                } else if (receiver.responseData instanceof JSONObject) {
                    if (errorFlag.equals("0")) {
                        // Same field mapping as in the array branch, applied to the single record.
                        JSONObject record = receiver.requestJson.getJSONObject("STMSG");

                        TransactionReceiver.authToken = record.getString(TransactionReceiver.operatorCode);
                        TransactionReceiver.serviceCode = record.getString(TransactionReceiver.amountText);
                        TransactionReceiver.requestSeed = record.getString(TransactionReceiver.mobileNumber);
                        TransactionReceiver.partnerCode = record.getString(TransactionReceiver.pinValue);
                        TransactionReceiver.terminalId = record.getString(TransactionReceiver.channelName);
                        TransactionReceiver.deviceId = record.getString(TransactionReceiver.serviceName);
                        TransactionReceiver.sessionId = record.getString(TransactionReceiver.transactionType);

                        receiver.currentItem = new TransactionRecord();
                        receiver.currentItem.setDate(TransactionReceiver.authToken);
                        receiver.currentItem.setAmount(TransactionReceiver.serviceCode);
                        receiver.currentItem.setPaymentMode(TransactionReceiver.requestSeed);
                        receiver.currentItem.setTransferDate(TransactionReceiver.partnerCode);
                        receiver.currentItem.setTransferAmount(TransactionReceiver.terminalId);
                        receiver.currentItem.setTransferBy(TransactionReceiver.deviceId);
                        receiver.currentItem.setTransferWallet(TransactionReceiver.sessionId);
                        receiver.currentItem.setTransferStatus(record.getString(TransactionReceiver.transactionId));
                        TransactionReceiver.receivedList.add(receiver.currentItem);

                    } else {
                        String errorMessage = receiver.requestJson.getString("STMSG");
                        ApiResponse.setResponseMessage(errorMessage);
                    }
                } else {
                    // A plain string STMSG, such as an error text, is stored as the response
                    // message whatever the code.
                    String errorMessage = receiver.requestJson.getString("STMSG");
                    ApiResponse.setResponseMessage(errorMessage);
                }

                // The callback runs in all three parsed cases, error codes included, so the only
                // signal of an error code that callers get is ApiResponse's code and message.
                BasePage.dismissProgress();
                receiver.callback.onResult(TransactionReceiver.receivedList);

            } catch (JSONException e) {
                // A missing key throws before the callback runs; records added before the failing
                // one stay in receivedList.
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(receiver.context,
                        "441" + "  " + receiver.context.getResources().getString(AppResources.error_occured),
                        DrawableIds.error);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(receiver.context,
                        "441" + "  " + receiver.context.getResources().getString(AppResources.error_occured),
                        DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(receiver.context,
                    "441" + "  " + receiver.context.getResources().getString(AppResources.error_occured),
                    DrawableIds.error);
        }
    }
}
