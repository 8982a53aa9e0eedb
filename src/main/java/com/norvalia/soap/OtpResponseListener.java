/*
 * Parses the message-list reply into the static OtpLoader.messages and passes that list to the
 * loader's callback. The JSON is cut from the SOAP text, and MRRESP's STCODE is published through
 * ApiResponse. STMSG then decides between several messages, one message or a status message.
 * Failures dismiss progress and show an error dialog prefixed with the same code the log uses.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.AppResources;
import com.norvalia.model.ApiResponse;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class OtpResponseListener implements Response.Listener<String> {

    final OtpLoader loader;

    OtpResponseListener(OtpLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        // Logs the full reply text to the Android debug log.
        Log.d("611", response);
        AppController.getInstance().getRequestQueue().cancelAll("OTP_Req");
        OtpLoader.responseText = response;

        // A null or empty reply produces no callback and no dialog.
        if ((response != null) && (!response.isEmpty())) {
            try {
                JSONObject responseObject;

                String xmlString = OtpLoader.responseText;
                // The payload runs from the first { to the last } inclusive; a reply without
                // braces throws and lands in the generic catch.
                String jsonStartChar = "{";
                String jsonEndChar = "}";

                // Cut the JSON payload out of the SOAP response
                xmlString = xmlString.substring(xmlString.indexOf(jsonStartChar), xmlString.lastIndexOf(jsonEndChar) + 1);

                responseObject = new JSONObject(xmlString);
                Log.d("jsonObject asynctask2", "" + responseObject);

                JSONObject childJson = responseObject.getJSONObject("MRRESP");
                OtpLoader.statusCode = childJson.getString("STCODE");
                ApiResponse.setStatusCode(OtpLoader.statusCode);

                loader.msgValue = childJson.get("STMSG");

                // Array rows are taken whatever STCODE says; a missing SMSID or TEXT in any row
                // throws after earlier texts were already added.
                if (loader.msgValue instanceof JSONArray) {
                    JSONArray MsgArray = childJson.getJSONArray("STMSG");
                    for (int i = 0; i < MsgArray.length(); i++) {
                        JSONObject eachUser = MsgArray.getJSONObject(i);
                        OtpLoader.smsId = eachUser.getString("SMSID");
                        OtpLoader.text = eachUser.getString("TEXT");
                        // Only the TEXT value goes into the list.
                        OtpLoader.messages.add(OtpLoader.text);
                    }
                } else if (loader.msgValue instanceof JSONObject){
                    // A single object is a message only when STCODE is "0"; otherwise STMSG is
                    // published as the status message.
                    if (OtpLoader.statusCode.equals("0")) {
                        JSONObject eachUser = childJson.getJSONObject("STMSG");
                        OtpLoader.smsId = eachUser.getString("SMSID");
                        OtpLoader.text = eachUser.getString("TEXT");
                        OtpLoader.messages.add(OtpLoader.text);
                    }
                    else {
                        ApiResponse.setStatusMessage(childJson.getString("STMSG"));
                    }
                }

                // Also reached when STMSG is a plain value, which sets nothing and passes the list
                // unchanged.
                loader.callback.onResult(OtpLoader.messages);
            } catch (JSONException je) {
                je.printStackTrace();
                Crashlytics.logException(je);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "611  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "611  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        }
    }
}
