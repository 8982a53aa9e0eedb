/*
 * Parses the token reply: cuts the JSON object out of the text, stores MRRESP.STCODE and STMSG in
 * ApiResponse and passes ApiResponse.getResponseStatus() to the owner's callback. Empty replies
 * and parse failures close the progress dialog and show a 701 error instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class TokenResponseListener implements Response.Listener<String> {
    final TokenFetcher owner;
    
  TokenResponseListener(TokenFetcher owner){
      this.owner=owner;
  }

        @Override
        public void onResponse(String response) {

            Log.d("701", response);
            // Cancels other queued "Token_Req" requests, so only this reply is handled.
            AppController.getInstance().getRequestQueue().cancelAll("Token_Req");
            owner.responseText = response;

            // An empty reply closes the progress dialog and shows an error.
            if (owner.responseText == null || owner. responseText.isEmpty()) {
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "701  " +owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                return;
            }
            try {
                // extract the JSON object embedded in the response
                owner.statusObject = new JSONObject(owner.responseText.substring(owner.responseText.indexOf("{"), owner.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.statusObject);
                owner.responseObject =  owner.statusObject.getJSONObject("MRRESP");
               owner. statusCode = owner. responseObject.getString("STCODE");
                ApiResponse.setStatusCode(owner.statusCode);
                // Both values are stored before the callback, which receives ApiResponse's status
                // only after both are set.
                ApiResponse.setStatusMessage( owner.responseObject.getString("STMSG"));
                // This path does not close the progress dialog that start may have opened.
                owner.callback.onResult(ApiResponse.getResponseStatus());

            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "701  " +owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context, "701  " +owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        }
}
