/*
 * Parses the reply to a ledger request and hands the rows to the task's callback. The JSON object
 * is cut out of the surrounding SOAP text, and its MRRESP object gives STCODE, stored in
 * ApiResponse, and STMSG, whose JSON type picks the branch: an array yields one LedgerItem per
 * element, a single object yields one item only when STCODE is "0", and any other value is saved
 * as the status message. The raw reply, each row's values and the item list live in static fields
 * of LedgerTask, so every task shares them. Parse failures show an error dialog instead of calling
 * back.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.LedgerItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class LedgerResponseListener implements Response.Listener<String>
{
    final LedgerTask ledgerTask;

    LedgerResponseListener(LedgerTask ledgerTask) {
        this.ledgerTask = ledgerTask;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d("231", response);
        // Drops any other queued requests tagged "ledger_Req" before this reply is processed.
        AppController.getInstance().getRequestQueue().cancelAll("ledger_Req");
        LedgerTask.responseText = response;
        // A null or empty reply dismisses the progress indicator and shows the generic error dialog.
        if (LedgerTask.responseText != null && !LedgerTask.responseText.isEmpty())
        {
            try
            {
                // Keeps the text from the first "{" to the last "}", so "<r>{"MRRESP":{}}</r>"
                // becomes "{"MRRESP":{}}"; with no "{" the substring call throws
                // StringIndexOutOfBoundsException, which the general catch turns into the error
                // dialog.
                ledgerTask.mrResp = new JSONObject(LedgerTask.responseText.substring(LedgerTask.responseText.indexOf("{"), LedgerTask.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", (new StringBuilder()).append("").append(ledgerTask.mrResp).toString());
                ledgerTask.responseJson = ledgerTask.mrResp.getJSONObject("MRRESP");
                String statuscode = ledgerTask.responseJson.getString("STCODE");
                ApiResponse.setStatusCode(statuscode);
                // STMSG is read untyped so its runtime class can choose between the array, object
                // and plain-value branches.
                ledgerTask.stMsg = ledgerTask.responseJson.get("STMSG");

                if (ledgerTask.stMsg instanceof JSONArray)
                {
                    JSONArray array = ledgerTask.responseJson.getJSONArray("STMSG");
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject statusJsonArray = array.getJSONObject(i);
                        // The LedgerTask static fields memberName, ledgerKey, ledgerSource,
                        // ledgerTarget and ledgerStatus are the JSON key names; a key missing from
                        // any element makes getString throw JSONException and no callback is made.
                        LedgerTask.toDate = statusJsonArray.getString(LedgerTask.memberName);
                        LedgerTask.fromDate = statusJsonArray.getString(LedgerTask.ledgerKey);
                        LedgerTask.ledgerAmount = statusJsonArray.getString(LedgerTask.ledgerSource);
                        LedgerTask.ledgerBalance = statusJsonArray.getString(LedgerTask.ledgerTarget);
                        LedgerTask.ledgerRemark = statusJsonArray.getString(LedgerTask.ledgerStatus);

                        ledgerTask.ledgerItem = new LedgerItem();
                        // Values land in the item by position: the memberName value becomes the
                        // transaction date, ledgerKey's the particulars, ledgerSource's the
                        // credit, ledgerTarget's the debit and ledgerStatus's the balance.
                        ledgerTask.ledgerItem.setTransactionDate(LedgerTask.toDate);
                        ledgerTask.ledgerItem.setParticulars(LedgerTask.fromDate);
                        ledgerTask.ledgerItem.setCreditAmount(LedgerTask.ledgerAmount);
                        ledgerTask.ledgerItem.setDebitAmount(LedgerTask.ledgerBalance);
                        ledgerTask.ledgerItem.setBalance(LedgerTask.ledgerRemark);
                        // Rows are appended to the static LedgerTask.ledgerItems, which this
                        // listener never clears.
                        LedgerTask.ledgerItems.add(ledgerTask.ledgerItem);
                    }

                }
                else if (ledgerTask.stMsg instanceof JSONObject)
                {
                    // A lone object with any other status code adds no item and sets no status
                    // message.
                    if (statuscode.equals("0"))
                    {
                        JSONObject statusJson = ledgerTask.responseJson.getJSONObject("STMSG");
                        LedgerTask.toDate = statusJson.getString(LedgerTask.memberName);
                        LedgerTask.fromDate = statusJson.getString(LedgerTask.ledgerKey);
                        LedgerTask.ledgerAmount = statusJson.getString(LedgerTask.ledgerSource);
                        LedgerTask.ledgerBalance = statusJson.getString(LedgerTask.ledgerTarget);
                        LedgerTask.ledgerRemark = statusJson.getString(LedgerTask.ledgerStatus);
                        ledgerTask.ledgerItem = new LedgerItem();
                        ledgerTask.ledgerItem.setTransactionDate(LedgerTask.toDate);
                        ledgerTask.ledgerItem.setParticulars(LedgerTask.fromDate);
                        ledgerTask.ledgerItem.setCreditAmount(LedgerTask.ledgerAmount);
                        ledgerTask.ledgerItem.setDebitAmount(LedgerTask.ledgerBalance);
                        ledgerTask.ledgerItem.setBalance(LedgerTask.ledgerRemark);

                        LedgerTask.ledgerItems.add(ledgerTask.ledgerItem);
                    }
                }
                else
                {
                    String msg = ledgerTask.responseJson.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }
                BasePage.dismissProgress();
                // Runs after every branch, so the callback also fires with an unchanged list when
                // STMSG was a plain message.
                ledgerTask.callback.onResult(LedgerTask.ledgerItems);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                // The dialog text is "231", two spaces, then the error_occured string resource.
                BasePage.showErrorDialog(ledgerTask.context, (new StringBuilder()).append("231").append("  ").append(ledgerTask.context.getResources().getString(AppResources.error_occured)).toString(), DrawableIds.error);
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(ledgerTask.context, (new StringBuilder()).append("231").append("  ").append(ledgerTask.context.getResources().getString(AppResources.error_occured)).toString(), DrawableIds.error);
            }
        }
        else
        {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(ledgerTask.context, (new StringBuilder()).append("231").append("  ").append(ledgerTask.context.getResources().getString(AppResources.error_occured)).toString(), DrawableIds.error);
        }

    }
}
