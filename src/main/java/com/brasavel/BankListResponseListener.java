/*
 * Handles the server's reply to a bank-list request for TopupRequest. It cuts the JSON out of the
 * raw text and reads the MRRESP envelope. On status "0" it rebuilds the activity's bankList from
 * STMSG and binds it to bankSpinner through a new DescriptionAdapter. On any other status, or when
 * parsing fails, it shows an error dialog instead. The status code is written to the shared static
 * ApiResponse before it is checked, and each branch, including both catches, closes the progress
 * dialog.
 */
package com.brasavel;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.DescriptionItem;
import com.brasavel.adapter.DescriptionAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class BankListResponseListener implements Response.Listener<String> {
    final TopupRequest activity;

    BankListResponseListener(TopupRequest activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("TopupRequest", response);
        // Cancels any requests tagged BankList_Req that are still in the shared queue once this
        // reply has arrived.
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");

        try {
            // Keeps only the text from the first '{' to the last '}', so "xx{"MRRESP":{..}}yy"
            // becomes "{"MRRESP":{..}}". With no '{', or no '}' after it, the substring bounds are
            // invalid and it throws into the generic catch below.
            String jsonStr = response.substring(response.indexOf("{"),
                    response.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(jsonStr);
            Log.d("jsonObject", "" + jsonObject);
            JSONObject jsonObj = jsonObject.getJSONObject("MRRESP");
            // getString turns a numeric STCODE into text as well, so 0 and "0" both match the
            // check that follows.
            ApiResponse.setStatusCode(jsonObj.getString("STCODE"));
            if (ApiResponse.getStatusCode().equals("0")) {
                // The list is emptied and then replaced, so the spinner shows only the banks from
                // this reply.
                activity.bankList.clear();
                activity.bankList = new ArrayList<>();
                Object obj = jsonObj.get("STMSG");
                DescriptionItem item;
                // STMSG is an array for several banks and a single object for one bank
                if (obj instanceof JSONArray) {
                    JSONArray msgArray = jsonObj.getJSONArray("STMSG");
                    for (int i = 0; i < msgArray.length(); i++) {
                        JSONObject jsonProductObject = msgArray.getJSONObject(i);
                        item = new DescriptionItem();
                        item.setBankId(jsonProductObject.getString("BANKID"));
                        item.setBankName(jsonProductObject.getString("BANKNAME"));
                        item.setAccountNo(jsonProductObject.getString("ACNO"));
                        activity.bankList.add(item);
                    }
                } else if (obj instanceof JSONObject) {
                    JSONObject jsonProductObject = jsonObj.getJSONObject("STMSG");
                    item = new DescriptionItem();
                    item.setBankId(jsonProductObject.getString("BANKID"));
                    item.setBankName(jsonProductObject.getString("BANKNAME"));
                    item.setAccountNo(jsonProductObject.getString("ACNO"));
                    activity.bankList.add(item);
                } else {
                    // When STMSG is neither an array nor an object, such as plain text, no bank is
                    // added and the text becomes the status message. The spinner is then bound to
                    // an empty list.
                    ApiResponse.setStatusMessage(jsonObj.getString("STMSG"));
                }

                if (activity.bankList != null) {
                    // Each success builds a new adapter, stores it in the static pendingAdapter
                    // and sets it on the spinner.
                    TopupRequest.pendingAdapter = new DescriptionAdapter(activity, R.layout.listview_raw, activity.bankList);
                    activity.bankSpinner.setAdapter(TopupRequest.pendingAdapter);
                }
                BasePage.dismissProgress();
            } else {
                ApiResponse.setStatusMessage(jsonObj.getString("STMSG"));
                BasePage.dismissProgress();
                BasePage.showErrorDialog(activity, ApiResponse.getStatusMessage(), R.drawable.error);
            }
        } catch (JSONException ex) {
            BasePage.dismissProgress();
            ex.printStackTrace();
            BasePage.showErrorDialog(activity, "TopupRequest  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
            Crashlytics.logException(ex);
        } catch (Exception exc) {
            BasePage.dismissProgress();
            exc.printStackTrace();
            Crashlytics.logException(exc);
            BasePage.showErrorDialog(activity, "TopupRequest  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
        }
    }
}
