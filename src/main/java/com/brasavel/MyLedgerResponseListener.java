/*
 * Receives the raw ledger response for MyLedger, parses it into LedgerItem rows, stores them in
 * the static ledger list and opens MyLedgerReport. Before parsing, the body is cut down to the
 * span from the first "{" to the last "}". The MRRESP object inside then supplies STCODE and
 * STMSG. A code of "0" means success. Any other code, or any parse failure, ends in an error
 * dialog on MyLedger. selectedWalletIndex is reset to 1 after every reply that parses fully.
 */
package com.brasavel;

import android.content.Intent;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.LedgerItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class MyLedgerResponseListener implements Response.Listener<String> {
    final MyLedger myLedger;

    MyLedgerResponseListener(MyLedger myLedger) {
        this.myLedger = myLedger;
    }

    @Override
    public void onResponse(String response) {
        Log.d("MyLedger", response);
        AppController.getInstance().getRequestQueue().cancelAll("MyLedger_Req");
        try {
            // Text outside the outermost braces is dropped, so "xx{...}yy" parses as "{...}". If
            // either brace is missing, substring or the JSONObject constructor throws, and one of
            // the catch blocks turns that into the error dialog.
            JSONObject jObjResult = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
            Log.d("jsonObject", jObjResult + "");
            JSONObject obj = jObjResult.getJSONObject("MRRESP");
            ApiResponse.setStatusCode(obj.getString("STCODE"));
            if (ApiResponse.getStatusCode().equals("0")) {
                ArrayList<LedgerItem> ledger = new ArrayList();
                // STMSG holds either a list of entries, a single entry or a plain message
                if ((obj.get("STMSG") instanceof JSONArray)) {
                    // Each array element becomes one row with all five fields. A single missing
                    // key throws JSONException and aborts the whole list.
                    JSONArray jArr = obj.getJSONArray("STMSG");
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObjReportData = jArr.getJSONObject(i);
                        LedgerItem item = new LedgerItem();
                        item.setTransactionDate(jObjReportData.getString("TRNDATE"));
                        item.setParticulars(jObjReportData.getString("PARTICULARS"));
                        item.setCreditAmount(jObjReportData.getString("CRAMT"));
                        item.setDebitAmount(jObjReportData.getString("DRAMT"));
                        item.setBalance(jObjReportData.getString("BALANCE"));
                        ledger.add(item);
                    }
                } else if ((obj.get("STMSG") instanceof JSONObject)) {
                    // A lone object is treated as one ledger entry and yields a single-row list.
                    JSONObject jObjReportData = obj.getJSONObject("STMSG");
                    LedgerItem item2 = new LedgerItem();
                    item2.setTransactionDate(jObjReportData.getString("TRNDATE"));
                    item2.setParticulars(jObjReportData.getString("PARTICULARS"));
                    item2.setCreditAmount(jObjReportData.getString("CRAMT"));
                    item2.setDebitAmount(jObjReportData.getString("DRAMT"));
                    item2.setBalance(jObjReportData.getString("BALANCE"));
                    ledger.add(item2);
                } else {
                    // A plain string is kept as the status message and the list stays empty, yet
                    // the report screen still opens.
                    ApiResponse.setStatusMessage(obj.getString("STMSG"));
                }
                // The Intent below carries no extras, so the rows reach MyLedgerReport only
                // through this shared static list.
                LedgerItem.setLedgerList(ledger);
                BasePage.dismissProgress();
                Intent intMyLedgerReport = new Intent(this.myLedger, MyLedgerReport.class);
                // Request code 23 lets MyLedger recognise this result when the report returns.
                this.myLedger.startActivityForResult(intMyLedgerReport, 23);
                this.myLedger.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            } else {
                ApiResponse.setStatusMessage(obj.getString("STMSG"));
                BasePage.showErrorDialog(this.myLedger, ApiResponse.getStatusMessage(), R.drawable.error);
            }
            // Runs on both the success path and the error-code path, but not when parsing throws.
            BaseActivity.selectedWalletIndex = 1;
        } catch (JSONException e) {
            // Parse failures dismiss the progress dialog and show a fixed message instead of any
            // server text.
            BasePage.dismissProgress();
            e.printStackTrace();
            BasePage.showErrorDialog(this.myLedger, "MyLedger  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
            Crashlytics.logException(e);
        } catch (Exception e2) {
            BasePage.dismissProgress();
            e2.printStackTrace();
            Crashlytics.logException(e2);
            BasePage.showErrorDialog(this.myLedger, "MyLedger  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
        }
    }
}
