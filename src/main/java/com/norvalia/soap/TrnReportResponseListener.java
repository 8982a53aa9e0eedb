/*
 * Parses a transaction report reply and passes the rows to the report's adapter. The JSON object
 * is cut out of the surrounding SOAP text; its MRRESP object gives STCODE, stored in ApiResponse,
 * and STMSG, whose type picks the branch. An array gives one TrnReportItem per element, a single
 * object gives one only when STCODE is "0", and any other value becomes the ApiResponse status
 * message. Values are read under key names held in TrnReport's static fields and pass through
 * TrnReport statics before reaching the item, which also gets a drawable chosen from the record.
 * Parse errors show an error dialog instead of calling the adapter.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.TrnReportItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class TrnReportResponseListener implements Response.Listener<String>
{
    final TrnReport trnReport;

    TrnReportResponseListener(TrnReport trnreport)
    {
        trnReport = trnreport;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d("641", response);
        // Drops other queued requests tagged "TrnReport_Req" before this reply is processed.
        AppController.getInstance().getRequestQueue().cancelAll("TrnReport_Req");
        // The reply is kept in the static TrnReport.message.
        TrnReport.message = response;
        if (TrnReport.message != null && !TrnReport.message.isEmpty())
        {
            try
            {
                // Keeps the text from the first "{" to the last "}", so "<s>{"MRRESP":{}}</s>"
                // yields "{"MRRESP":{}}"; a reply without "{" throws
                // StringIndexOutOfBoundsException, handled by the general catch.
                trnReport.responseJson = new JSONObject(TrnReport.message.substring(TrnReport.message.indexOf("{"), TrnReport.message.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", (new StringBuilder()).append("").append(trnReport.responseJson).toString());
                trnReport.responseRoot = trnReport.responseJson.getJSONObject("MRRESP");
                String statuscode = trnReport.responseRoot.getString("STCODE");
                ApiResponse.setStatusCode(statuscode);
                // Read untyped so its runtime class selects the array, object or plain-value
                // branch.
                trnReport.messageObject = trnReport.responseRoot.get("STMSG");
                if (trnReport.messageObject instanceof JSONArray)
                {
                    JSONArray statusMessageArray = trnReport.responseRoot.getJSONArray("STMSG");
                    for (int i = 0; i < statusMessageArray.length(); i++)
                    {
                        JSONObject statusJsonArray = statusMessageArray.getJSONObject(i);
                        // The key names are the values passed to the TrnReport constructor (RId,
                        // PNumber, DeviceID and so on) plus serviceCode; any key missing from a
                        // record throws JSONException and aborts the whole list.
                        TrnReport.transactionId = statusJsonArray.getString(TrnReport.retailerId);
                        TrnReport.amount = statusJsonArray.getString(TrnReport.pageNo);
                        TrnReport.balance = statusJsonArray.getString(TrnReport.deviceId);
                        TrnReport.statusCode = statusJsonArray.getString(TrnReport.tranId);
                        TrnReport.txnDate = statusJsonArray.getString(TrnReport.utrNo);
                        TrnReport.remarks = statusJsonArray.getString(TrnReport.toDate);
                        TrnReport.txnType = statusJsonArray.getString(TrnReport.fromDate);
                        TrnReport.operatorName = statusJsonArray.getString(TrnReport.pageSize);
                        TrnReport.mobileNo = statusJsonArray.getString(TrnReport.serviceCode);
                        TrnReport.refId = statusJsonArray.getString(TrnReport.searchText);

                        // Builds a drawable name from a prefix chosen by the txnType value and the
                        // value read under serviceCode: type "1" with "12" gives "pr12", "2" gives
                        // "d12", "3" gives "po12"; any other type, or an empty value, gives
                        // "imagenotavailable".
                        if (TrnReport.mobileNo.length() >= 1) {
                            switch (TrnReport.txnType) {
                                case "1":
                                    TrnReport.channel = (new StringBuilder()).append("pr").append(TrnReport.mobileNo).toString();break;
                                case "2":
                                    TrnReport.channel = (new StringBuilder()).append("d").append(TrnReport.mobileNo).toString();break;
                                case "3":
                                    TrnReport.channel = (new StringBuilder()).append("po").append(TrnReport.mobileNo).toString();break;
                                default:
                                    TrnReport.channel = "imagenotavailable";break;
                            }
                        }
                        else
                        {
                            TrnReport.channel = "imagenotavailable";
                        }
                        // getIdentifier returns 0 when no drawable has that name, and 0 is then
                        // stored as the operator image.
                        int resid = trnReport.context.getResources().getIdentifier(TrnReport.channel, "drawable", trnReport.context.getPackageName());
                        // A new item per record, so each list entry is a distinct object.
                        trnReport.reportItem = new TrnReportItem();
                        // By the key order TransactionReportClickListener passes, amount holds
                        // TRNDATE, balance CUSTOMERMOBILE, statusCode AMOUNT and txnDate STATUSTEXT.
                        trnReport.reportItem.setTransactionNo(TrnReport.transactionId);
                        trnReport.reportItem.setTransactionDate(TrnReport.amount);
                        trnReport.reportItem.setMobileNo(TrnReport.balance);
                        trnReport.reportItem.setAmount(TrnReport.statusCode);
                        trnReport.reportItem.setStatus(TrnReport.txnDate);
                        // The operator id is the value read under the pageSize key.
                        trnReport.reportItem.setOperatorId(TrnReport.operatorName);
                        trnReport.reportItem.setOperatorImage(resid);
                        // RTDP and RTDR are literal keys, read straight from the record rather
                        // than through TrnReport fields.
                        trnReport.reportItem.setDiscountPercent(statusJsonArray.getString("RTDP"));
                        trnReport.reportItem.setDiscountAmount(statusJsonArray.getString("RTDR"));
                        // The status message is the value read under the searchText key.
                        trnReport.reportItem.setStatusMessage(TrnReport.refId);

                        // Appended to the static list that startTransactionReport replaced.
                        TrnReport.transactionList.add(trnReport.reportItem);
                    }

                } else if (trnReport.messageObject instanceof JSONObject) {
                    // A single object with any other status code adds no row and leaves the status
                    // message unset.
                    if (statuscode.equals("0")) {
                        JSONObject statusJson = trnReport.responseRoot.getJSONObject("STMSG");
                        TrnReport.transactionId = statusJson.getString(TrnReport.retailerId);
                        TrnReport.amount = statusJson.getString(TrnReport.pageNo);
                        TrnReport.balance = statusJson.getString(TrnReport.deviceId);
                        TrnReport.statusCode = statusJson.getString(TrnReport.tranId);
                        TrnReport.txnDate = statusJson.getString(TrnReport.utrNo);
                        TrnReport.remarks = statusJson.getString(TrnReport.toDate);
                        TrnReport.txnType = statusJson.getString(TrnReport.fromDate);
                        TrnReport.operatorName = statusJson.getString(TrnReport.pageSize);
                        TrnReport.mobileNo = statusJson.getString(TrnReport.serviceCode);
                        TrnReport.refId = statusJson.getString(TrnReport.searchText);

                        // Same drawable-name rules as the array branch.
                        if (TrnReport.mobileNo.length() >= 1) {
                            switch (TrnReport.txnType) {
                                case "1":
                                    TrnReport.channel = (new StringBuilder()).append("pr").append(TrnReport.mobileNo).toString();break;
                                case "2":
                                    TrnReport.channel = (new StringBuilder()).append("d").append(TrnReport.mobileNo).toString();break;
                                case "3":
                                    TrnReport.channel = (new StringBuilder()).append("po").append(TrnReport.mobileNo).toString();break;
                                default:
                                    TrnReport.channel = "imagenotavailable";break;
                            }
                        }
                        else
                        {
                            TrnReport.channel = "imagenotavailable";
                        }

                        int resid = trnReport.context.getResources().getIdentifier(TrnReport.channel, "drawable", trnReport.context.getPackageName());
                        // Fills the item already held in trnReport.reportItem, the one
                        // startTransactionReport created, instead of a new one.
                        trnReport.reportItem.setTransactionNo(TrnReport.transactionId);
                        trnReport.reportItem.setTransactionDate(TrnReport.amount);
                        trnReport.reportItem.setMobileNo(TrnReport.balance);
                        trnReport.reportItem.setAmount(TrnReport.statusCode);
                        trnReport.reportItem.setStatus(TrnReport.txnDate);
                        trnReport.reportItem.setOperatorImage(resid);
                        trnReport.reportItem.setDiscountPercent(statusJson.getString("RTDP"));
                        trnReport.reportItem.setDiscountAmount(statusJson.getString("RTDR"));
                        trnReport.reportItem.setStatusMessage(TrnReport.refId);
                        TrnReport.transactionList.add(trnReport.reportItem);
                    }
                } else {
                    // An STMSG that is neither array nor object, such as a plain string, is stored
                    // as the status message and no rows are added.
                    String msg = trnReport.responseRoot.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }
                BasePage.dismissProgress();
                // Called after every branch, so the adapter also gets the list when no rows were
                // added.
                trnReport.transactionAdapter.onReportLoaded(TrnReport.transactionList);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                // Dialog text is "641", two spaces, then the error_occured string resource.
                BasePage.showErrorDialog(trnReport.context, (new StringBuilder()).append("641").append("  ").append(trnReport.context.getResources().getString(AppResources.error_occured)).toString(), DrawableIds.error);
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(trnReport.context, (new StringBuilder()).append("641").append("  ").append(trnReport.context.getResources().getString(AppResources.error_occured)).toString(), DrawableIds.error);
            }
        }
    }
}
