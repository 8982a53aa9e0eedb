/*
 * Parses the voucher reply into VoucherItem rows and passes the list to the task's errorFormatter
 * callback. The JSON is cut from the reply between the first "{" and the last "}", and the STCODE
 * and STMSG of MRRESP decide what is read. Each row's seven columns are named by the task's
 * agentCode, txnId, mobileNumber, amount, pin, reference and remarks fields, and their values are
 * copied through the task's fields into a new item. A parsed reply closes progress before the
 * callback runs; failures show error 841 instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.VoucherItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

class VoucherListener implements Listener<String> {

    final VoucherReportLoader task;

    VoucherListener(VoucherReportLoader readerC) { task=readerC;
    }

    @Override
    public void onResponse(String response) {
        Log.d("841", response);
        // Cancels any queued requests under the name "Voucher_Req" once this reply has arrived.
        AppController.getInstance().getRequestQueue().cancelAll("Voucher_Req");

        task.defaultText = response;
        // A null or empty reply closes progress and shows the error dialog; no callback runs.
        if (task.defaultText != null && !task.defaultText.isEmpty()) {
            try {
                // For "<x>{"A":1}</x>" indexOf gives 3 and lastIndexOf gives 9, so substring(3,
                // 10) is {"A":1}. With no "{" substring throws, and the general catch shows the
                // dialog.
                int hasIndex = task.defaultText.indexOf("{");
                int lastIndex = task.defaultText.lastIndexOf("}");
                task.mrResponse = new JSONObject(task.defaultText.substring(hasIndex, lastIndex + 1));
                Log.d("jsonObject  group2", "" + task.mrResponse);
                task.voucherJson = task.mrResponse.getJSONObject("MRRESP");
                String statusCode = task.voucherJson.getString("STCODE");
                // Stored for every parsed reply before the type of STMSG is checked.
                ApiResponse.setStatusCode(statusCode);
                task.rootJson = task.voucherJson.get("STMSG");

                // An array STMSG is read row by row, with no STCODE check.
                if (task.rootJson instanceof JSONArray) {
                    JSONArray msgArray = task.voucherJson.getJSONArray("STMSG");
                    for (int i = 0; i < msgArray.length(); i++) {
                        JSONObject jsonObject = msgArray.getJSONObject(i);
                        // The value from the column named by agentCode goes to serviceName, the
                        // one named by txnId goes to extraInfo, and so on in order. A missing
                        // column throws JSONException, and the rows already added are not passed
                        // on.
                        task.serviceName = jsonObject.getString(task.agentCode);
                        task.extraInfo = jsonObject.getString(task.txnId);
                        task.otherInfo = jsonObject.getString(task.mobileNumber);
                        task.pinCode = jsonObject.getString(task.amount);
                        task.requestType = jsonObject.getString(task.pin);
                        task.voucherType = jsonObject.getString(task.reference);
                        task.requestId = jsonObject.getString(task.remarks);

                        // A new VoucherItem is made for each row before its setters run.
                        task.totalAmount = new VoucherItem();
                        task.totalAmount.setServiceName(task.serviceName);
                        task.totalAmount.setExtraInfo(task.extraInfo);
                        task.totalAmount.setOtherInfo(task.otherInfo);
                        task.totalAmount.setPinCode(task.pinCode);
                        task.totalAmount.setRequestType(task.requestType);
                        task.totalAmount.setVoucherType(task.voucherType);
                        task.totalAmount.setRequestId(task.requestId);

                        task.vouchers.add(task.totalAmount);
                    }

                }
                else if (task.rootJson instanceof JSONObject) {


                    // A single object STMSG adds one item only under code "0"; otherwise the
                    // callback runs with the list as it was.
                    if (statusCode.equals("0")) {
                        JSONObject msgJson = task.voucherJson.getJSONObject("STMSG");
                        task.serviceName = msgJson.getString(task.agentCode);
                        task.extraInfo = msgJson.getString(task.txnId);
                        task.otherInfo = msgJson.getString(task.mobileNumber);
                        task.pinCode = msgJson.getString(task.amount);
                        task.requestType = msgJson.getString(task.pin);
                        task.voucherType = msgJson.getString(task.reference);
                        task.requestId = msgJson.getString(task.remarks);

                        task.totalAmount = new VoucherItem();
                        task.totalAmount.setServiceName(task.serviceName);
                        task.totalAmount.setExtraInfo(task.extraInfo);
                        task.totalAmount.setOtherInfo(task.otherInfo);
                        task.totalAmount.setPinCode(task.pinCode);
                        task.totalAmount.setRequestType(task.requestType);
                        task.totalAmount.setVoucherType(task.voucherType);
                        task.totalAmount.setRequestId(task.requestId);
                        task.vouchers.add(task.totalAmount);
                    }
                } else {
                    // An STMSG that is neither array nor object is kept as the status message, and
                    // nothing is added.
                    String msg = task.voucherJson.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }

                // Closed before the callback, on every reply that parsed.
                BasePage.dismissProgress();
                task.errorFormatter.onResult(task.vouchers);

            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Parse errors close progress and show error 841 without calling back.
                BasePage.dismissProgress();
                BasePage.showErrorDialog(task.context, "841  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(task.context, "841  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(task.context, "841  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }


}
