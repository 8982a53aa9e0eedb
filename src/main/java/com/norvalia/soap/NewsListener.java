/*
 * Parses the news reply. It cuts the JSON out of the SOAP text, stores the STCODE status in
 * ApiResponse, adds each news item to the static newsList, and appends it to the owner's buffer
 * followed by "..". The callback then gets the whole buffer as one string. Failures and empty
 * replies show a 321 error dialog.
 */
package com.norvalia.soap;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class NewsListener implements Response.Listener<String> {
    final News owner;

    NewsListener(News news) {
        this.owner = news;
    }

    @Override
    public void onResponse(String response) {
        // Cancels any remaining queued requests with the news tag once a reply arrives.
        AppController.getInstance().getRequestQueue().cancelAll("News_Req");
        News.responseText = response;
        if (News.responseText != null && !News.responseText.isEmpty()) {
            try {
                // Takes the span from the first '{' to the last '}'; if there are no braces,
                // substring throws and the catch handles it.
                int start = News.responseText.indexOf("{");
                int end = News.responseText.lastIndexOf("}");
                String json = News.responseText.substring(start, end + 1);
                JSONObject jsonObject = new JSONObject(json);
                JSONObject mrResp = jsonObject.getJSONObject("MRRESP");
                News.statusCode = mrResp.getString("STCODE");
                ApiResponse.setStatusCode(News.statusCode);
                this.owner.message = mrResp.get("STMSG");
                JSONArray jsonArray;
                int i;
                // When STMSG is an array, every element is taken without checking STCODE. When it
                // is a single object, it is used only if STCODE is "0"; otherwise it is stored as
                // the status message.
                if (this.owner.message instanceof JSONArray) {
                    jsonArray = mrResp.getJSONArray("STMSG");
                    for (i = 0; i < jsonArray.length(); ++i) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        News.newsId = item.getString("NEWSID");
                        News.newsText = item.getString("NEWS");
                        this.owner.newsBuffer.append(News.newsText);
                        // Items are joined with a trailing "..". For example, news "A" and "B"
                        // give the buffer "A..B..".
                        this.owner.newsBuffer.append("..");
                        News.newsList.add(News.newsText);
                    }
                } else if (this.owner.message instanceof JSONObject) {
                    if (News.statusCode.equals("0")) {
                        JSONObject item = mrResp.getJSONObject("STMSG");
                        News.newsId = item.getString("NEWSID");
                        News.newsText = item.getString("NEWS");
                        this.owner.newsBuffer.append(News.newsText);
                        this.owner.newsBuffer.append("..");
                        News.newsList.add(News.newsText);
                    } else {
                        ApiResponse.setStatusMessage(mrResp.getString("STMSG"));
                    }
                }

                // If STMSG is neither an array nor an object, or the status is not "0", nothing is
                // appended and the callback gets the buffer unchanged, empty for a fresh start.
                this.owner.callback.onResult(this.owner.newsBuffer.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
                Crashlytics.logException(exception);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(this.owner.context, "321  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(this.owner.context, "321  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
