/*
 * Parses the transaction-status reply into TrnReportItem rows and hands them to the task's
 * callback. The JSON is cut from the reply between the first "{" and the last "}", and the STCODE
 * and STMSG of MRRESP decide which rows are read. For each row, the column names held by the task
 * pick out the values, and the service type together with the operator code chooses a drawable for
 * the operator image. A parsed reply closes progress before onReportLoaded runs. An empty reply or
 * any exception closes progress and shows error 741 instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TrnReportItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

class TrnStatusListener implements Listener<String> {

    final TrnStatusTask task;

    TrnStatusListener(TrnStatusTask readerC) {
        task = readerC;
    }

    @Override
    public void onResponse(String response) {
        Log.d("741", response);
        // Cancels queued requests under the "TrnStatus_Req" name that sendRequest passed to
        // addToRequestQueue.
        AppController.getInstance().getRequestQueue().cancelAll("TrnStatus_Req");

        task.responseText = response;
        // A null or empty reply closes progress and shows error 741; no callback runs.
        if (task.responseText != null && !task.responseText.isEmpty()) {
            try {
                // For "<x>{"A":1}</x>" indexOf gives 3 and lastIndexOf gives 9, so substring(3,
                // 10) is {"A":1}. With no "{" the start is -1 and substring throws, which reaches
                // the second catch.
                int hasIndex = task.responseText.indexOf("{");
                int lastIndex = task.responseText.lastIndexOf("}");
                task.responseJson = new JSONObject(task.responseText.substring(hasIndex, lastIndex + 1));
                Log.d("jsonObject  group2", "" + task.responseJson);
                // The top-level object must hold an MRRESP object; otherwise getJSONObject throws
                // JSONException.
                task.mrResp = task.responseJson.getJSONObject("MRRESP");
                String STCode = task.mrResp.getString("STCODE");
                // The code is recorded in ApiResponse before any branch, whatever its value.
                ApiResponse.setStatusCode(STCode);
                task.stMsg = task.mrResp.get("STMSG");
                // An array STMSG is read row by row without checking STCODE; only the
                // single-object branch requires "0".
                if (task.stMsg instanceof JSONArray) {
                    JSONArray jaStmsg = task.mrResp.getJSONArray("STMSG");
                    for (int j = 0; j < jaStmsg.length(); j++) {
                        JSONObject jrow = jaStmsg.getJSONObject(j);
                        // Each value lands in the task's static fields first. A missing column
                        // throws JSONException, and the rows added so far are not passed to the
                        // callback.
                        task.txnId = jrow.getString(task.trnNoKey);
                        task.txnDate = jrow.getString(task.trnDateKey);
                        task.customerMobile = jrow.getString(task.mobileKey);
                        task.amount = jrow.getString(task.amountKey);
                        task.status = jrow.getString(task.statusKey);
                        task.serviceId = jrow.getString(task.serviceIdKey);
                        task.serviceType = jrow.getString(task.serviceTypeKey);
                        task.operatorId = jrow.getString(task.operatorIdKey);
                        task.operatorCode = jrow.getString(task.operatorCodeKey);
                        // An empty operator code skips the switch and uses the placeholder image.
                        if (task.operatorCode.length() >= 1) {

                            // The image name is a service-type prefix plus the code. For example,
                            // type "2" with code "AT" gives "dAT". Any type other than 1 to 3 gives
                            // the placeholder.
                            switch (task.serviceType) {
                                case "1":
                                    task.imageName = "pr" + task.operatorCode;
                                    break;
                                case "2":
                                    task.imageName = "d" + task.operatorCode;
                                    break;
                                case "3":
                                    task.imageName = "po" + task.operatorCode;
                                    break;
                                default:
                                    task.imageName = "imagenotavailable";
                                    break;
                            }
                        } else {
                            task.imageName = "imagenotavailable";
                        }
                        // getIdentifier returns 0 when no drawable has that name, so the item then
                        // carries image id 0.
                        int resID = task.context.getResources().getIdentifier(task.imageName, "drawable", task.context.getPackageName());
                        task.item = new TrnReportItem();
                        task.item.setTransactionNo(task.txnId);
                        task.item.setTransactionDate(task.txnDate);
                        task.item.setMobileNo(task.customerMobile);
                        task.item.setAmount(task.amount);
                        task.item.setStatus(task.status);
                        task.item.setOperatorImage(resID);
                        task.item.setOperatorId(task.operatorId);
                        // The item's service type and id come from the fixed columns SERVICETYPE
                        // and SERVICEID, while the image above used the column named by
                        // serviceTypeKey.
                        task.item.setServiceType(jrow.getString("SERVICETYPE"));
                        task.item.setServiceId(jrow.getString("SERVICEID"));
                        task.item.setOperatorCode(task.operatorCode);
                        task.items.add(task.item);
                    }
                } else if (task.stMsg instanceof JSONObject) {
                    // A single object STMSG with a non-zero code adds no item, but the callback
                    // still runs with the list as it is.
                    if (STCode.equals("0")) {
                        JSONObject jrow = task.mrResp.getJSONObject("STMSG");
                        task.txnId = jrow.getString(task.trnNoKey);
                        task.txnDate = jrow.getString(task.trnDateKey);
                        task.customerMobile = jrow.getString(task.mobileKey);
                        task.amount = jrow.getString(task.amountKey);
                        task.status = jrow.getString(task.statusKey);
                        task.serviceId = jrow.getString(task.serviceIdKey);
                        task.serviceType = jrow.getString(task.serviceTypeKey);
                        task.operatorId = jrow.getString(task.operatorIdKey);
                        task.operatorCode = jrow.getString(task.operatorCodeKey);

                        // Same image rule as the array branch: an empty code or a type outside 1
                        // to 3 gives imagenotavailable.
                        if (task.operatorCode.length() >= 1) {
                            switch (task.serviceType) {
                                case "1":
                                    task.imageName = "pr" + task.operatorCode;
                                    break;
                                case "2":
                                    task.imageName = "d" + task.operatorCode;
                                    break;
                                case "3":
                                    task.imageName = "po" + task.operatorCode;
                                    break;
                                default:
                                    task.imageName = "imagenotavailable";
                                    break;
                            }
                        } else {
                            task.imageName = "imagenotavailable";
                        }
                        // As above, a name with no drawable gives resource id 0.
                        int resID = task.context.getResources().getIdentifier(task.imageName, "drawable", task.context.getPackageName());
                        task.item = new TrnReportItem();
                        task.item.setTransactionNo(task.txnId);
                        task.item.setTransactionDate(task.txnDate);
                        task.item.setMobileNo(task.customerMobile);
                        task.item.setAmount(task.amount);
                        task.item.setStatus(task.status);
                        task.item.setOperatorImage(resID);
                        task.item.setOperatorId(task.operatorId);
                        task.item.setServiceType(jrow.getString("SERVICETYPE"));
                        task.item.setServiceId(jrow.getString("SERVICEID"));
                        task.item.setOperatorCode(task.operatorCode);
                        task.items.add(task.item);
                    }
                } else {
                    // An STMSG that is neither array nor object is kept as the status message, and
                    // no item is added.
                    String msg = task.mrResp.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }
                // Progress closes before the callback runs, on every reply that parsed.
                BasePage.dismissProgress();
                task.callback.onReportLoaded(task.items);

            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Parse errors, such as a missing column, close progress and show error 741; the
                // callback is skipped.
                BasePage.dismissProgress();
                BasePage.showErrorDialog(task.context, "741  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            } catch (Exception e) {
                // Other failures, such as the substring call when the reply has no "{", end the
                // same way as parse errors.
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(task.context, "741  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(task.context, "741  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
