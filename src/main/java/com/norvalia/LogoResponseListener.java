/*
 * Saves a logo sent as Base64 text. It extracts the JSON between the outer braces and records
 * STCODE in ApiResponse. On "0" it hands STMSG.LOGO to page.saveBase64Image; otherwise it only
 * stores STMSG as the status message. Null or empty replies are ignored and exceptions are only
 * logged, so no dialog is shown.
 */
package com.norvalia;

import android.util.Log;

import com.norvalia.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class LogoResponseListener implements Response.Listener<String> {

    final BasePage page;
    final String fileKey;
    final String defaultKey;

    LogoResponseListener(BasePage page, String fileKey, String defaultKey) {
        this.page = page;
        this.fileKey = fileKey;
        this.defaultKey = defaultKey;
    }

    @Override
    public void onResponse(String response) {
        if (response == null) return;
        if (response.isEmpty()) return;

        try {
            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}")+1));
            Log.d("jsonObject  group2",""+jsonObject);
            JSONObject mainObj = jsonObject.getJSONObject("MRRESP");
            String statusCode = mainObj.getString("STCODE");
            ApiResponse.setStatusCode(statusCode);
            if (statusCode.equals("0")) {
                JSONObject itemObj = mainObj.getJSONObject("STMSG");
                String data = itemObj.getString("LOGO");
                // A fileKey of "0" selects the default name, e.g. defaultKey "op5" saves to
                // "op5.jpg"; any other key, such as "17", saves to "17.jpg".
                if (fileKey.equals("0")) {
                    page.saveBase64Image(data, defaultKey + ".jpg", ".jpg");
                } else {
                    page.saveBase64Image(data, fileKey + ".jpg", ".jpg");
                }
            } else {
                ApiResponse.setStatusMessage(mainObj.getString("STMSG"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }
}
