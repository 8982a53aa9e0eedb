/*
 * Parses the news reply. The STCODE of the MRRESP block goes into BaseActivity.lastRequest and
 * ApiResponse. Its STMSG, either an array or a single object, adds each NEWS text to the
 * activity's newsBuilder and to the shared newsList. The joined text is then stored in
 * BaseActivity.pendingValue and shown in HomePage.footerView. Network errors and bad replies show
 * an error dialog, while an empty reply is ignored.
 */
package com.brasavel;

import android.util.Log;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsResponseListener implements StringRequestListener {
    final BaseActivity activity;

    NewsResponseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        // Only a non-zero code is logged with its code and body; code 0 logs just the detail.
        if (error.getErrorCode() != 0) {
            Log.d("Arlen", "onError errorCode : " + error.getErrorCode());
            Log.d("Arlen", "onError errorBody : " + error.getErrorBody());
            Log.d("Arlen", "onError errorDetail : " + error.getErrorDetail());
        } else {
            Log.d("Arlen", "onError errorDetail : " + error.getErrorDetail());
        }

        BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String response) {
        // An empty reply does nothing and shows no dialog.
        if (!response.isEmpty()) {
            try {
                JSONObject result = (new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))).getJSONObject("MRRESP");
                // The status is kept as a string and also copied into ApiResponse.
                BaseActivity.lastRequest = result.getString("STCODE");
                ApiResponse.setStatusCode(BaseActivity.lastRequest);
                this.activity.lastTag = result.get("STMSG");
                JSONArray newsArray;
                JSONObject newsItem;
                // STMSG holds either a list of news items or a single one
                if (this.activity.lastTag instanceof JSONArray) {
                    newsArray = result.getJSONArray("STMSG");

                    // Each item's id and text overwrite soapMethod and soapEnvelope, so after the
                    // loop they hold the last item. Every NEWS text is appended followed by "..",
                    // so items "A" and "B" give "A..B..".
                    for (int index = 0; index < newsArray.length(); ++index) {
                        newsItem = newsArray.getJSONObject(index);
                        this.activity.soapMethod = newsItem.getString("NEWSID");
                        this.activity.soapEnvelope = newsItem.getString("NEWS");
                        this.activity.newsBuilder.append(this.activity.soapEnvelope);
                        this.activity.newsBuilder.append("..");
                        BaseActivity.newsList.add(this.activity.soapEnvelope);
                    }
                } else if (this.activity.lastTag instanceof JSONObject) {
                    // A single object counts as news only when STCODE is "0"; otherwise the STMSG
                    // text is stored as the MPIN status.
                    if (BaseActivity.lastRequest.equals("0")) {
                        newsItem = result.getJSONObject("STMSG");
                        this.activity.soapMethod = newsItem.getString("NEWSID");
                        this.activity.soapEnvelope = newsItem.getString("NEWS");
                        this.activity.newsBuilder.append(this.activity.soapEnvelope);
                        this.activity.newsBuilder.append("..");
                        BaseActivity.newsList.add(this.activity.soapEnvelope);
                    } else {
                        ApiResponse.setMpinStatus(result.getString("STMSG"));
                    }
                }

                // pendingValue holds the whole built ticker text, the same text the footer shows.
                BaseActivity.pendingValue = this.activity.newsBuilder.toString();
                // Depends on HomePage.footerView being set. A null view throws, and the exception
                // ends in the error dialog.
                HomePage.footerView.setText(BaseActivity.pendingValue);
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog shows the generic error message with a fixed prefix.
                BasePage.showErrorDialog(activity, "PayUMoneySDK Sample  " + this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        }
    }
}
