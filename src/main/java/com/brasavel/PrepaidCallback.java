/*
 * Handles the network library's reply for a plan list on the Prepaid screen. The JSON wraps an
 * MRRESP object. STCODE 0 means STMSG holds plan entries, each with an RS amount and DESC text,
 * which become ResultItems passed to showPlanList. Any other code shows STMSG as an error. Each
 * path, whether success, server failure, empty reply, parse error or network error, dismisses the
 * progress indicator, and each failure shows an error dialog.
 */
package com.brasavel;

import android.content.res.Resources;
import android.util.Log;

import com.norvalia.BasePage;
import com.norvalia.model.ResultItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;

class PrepaidCallback implements StringRequestListener {
    final Prepaid activity;

    PrepaidCallback(Prepaid prepaid) {
        this.activity = prepaid;
    }

    @Override
    public void onError(ANError error) {
        String message;
        // A non-zero code is logged with the error body and detail, joined by dashes, e.g.
        // "500-body-detail"; a zero code logs the detail alone.
        if (error.getErrorCode() != 0) {
            message = error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail();
        } else {
            message = error.getErrorDetail();
        }
        // The log tag is the screen's current product code.
        Log.d(this.activity.productCode, message);
        BasePage.dismissProgress();
        Resources resources = this.activity.getResources();
        BasePage.showErrorDialog(this.activity, resources.getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String response) {
        // An empty response dismisses the progress indicator and shows the generic error.
        if (!response.isEmpty()) {
            try {
                int start = response.indexOf("{");
                int end = response.lastIndexOf("}");
                // Only the text from the first "{" to the last "}" is parsed; with no braces,
                // substring throws and control reaches the catch below.
                JSONObject jsonObject = new JSONObject(response.substring(start, end + 1)).getJSONObject("MRRESP");
                // getInt also accepts a numeric string, so both 0 and "0" count as success.
                int stCode = jsonObject.getInt("STCODE");
                String stMsg = jsonObject.getString("STMSG");
                if (stCode == 0) {
                    Object stMsg2 = jsonObject.get("STMSG");
                    ArrayList<ResultItem> items = new ArrayList<>();
                    if (stMsg2 instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ResultItem resultItem = new ResultItem();
                            resultItem.setAmount(jsonObject1.getString("RS"));
                            resultItem.setDescription(jsonObject1.getString("DESC"));
                            items.add(resultItem);
                        }
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("STMSG");
                        ResultItem resultItem = new ResultItem();
                        resultItem.setAmount(jsonObject1.getString("RS"));
                        resultItem.setDescription(jsonObject1.getString("DESC"));
                        items.add(resultItem);
                    }
                    this.activity.showPlanList(items);
                } else {
                    BasePage.showErrorDialog(this.activity, stMsg, R.drawable.error);
                }
                // Dismissed only after the list or the error dialog has been handed off.
                BasePage.dismissProgress();
            } catch (Exception e) {
                BasePage.dismissProgress();
                e.printStackTrace();
                Resources resources = this.activity.getResources();
                BasePage.showErrorDialog(this.activity, resources.getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            Resources resources = this.activity.getResources();
            BasePage.showErrorDialog(this.activity, resources.getString(R.string.error_occured), R.drawable.error);
        }
    }
}
