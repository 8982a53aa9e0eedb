/*
 * Cuts the JSON object out of the reply text, reads MRRESP.STCODE and STMSG, and on status "0"
 * builds one GroupItem per STMSG entry, whether STMSG is an array or a single object. The list
 * reaches the callback for any parsed status code; parse failures close the progress dialog and
 * show a 731 error instead. Nothing is written to a database here.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.GroupItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

/**
 * Parses the scheme reply into GroupItems and passes them to onGroupListLoaded.
 */
class SchemeResponseListener implements Response.Listener<String> {
     final SchemeFetcher owner;
    
  SchemeResponseListener(SchemeFetcher owner){
      this.owner=owner;
  }

        @Override
        public void onResponse(String response) {

            Log.d("731", response);
            // Cancels other queued "Scheme_Req" requests, so only this reply is handled.
            AppController.getInstance().getRequestQueue().cancelAll("Scheme_Req");
            SchemeFetcher.responseText = response;
            // A null or empty reply returns silently and leaves any progress dialog open.
            if (SchemeFetcher.responseText == null || SchemeFetcher.responseText.isEmpty()){
                return;}
            try {
                // extract the JSON object embedded in the response
                JSONObject statusObject = new JSONObject(SchemeFetcher.responseText.substring(SchemeFetcher.responseText.indexOf("{"), SchemeFetcher.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + statusObject);
                owner.response = statusObject.getJSONObject("MRRESP");
                String statusCode = owner.response.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                // owner.listener holds the raw STMSG value, so its type picks the branch below.
                owner.listener = owner.response.get("STMSG");
                if (statusCode.equals("0")) {

                    // Items are appended without clearing schemeList, so it keeps any items it
                    // already held.
                    if(owner.listener instanceof JSONArray) {
                        JSONArray statusMessageArray = owner.response.getJSONArray("STMSG");
                        for (int index = 0; index < statusMessageArray.length(); index++) {
                            JSONObject statusMessageObject = statusMessageArray.getJSONObject(index);
                            // The static fields MobileNo and MPIN are used here as the JSON keys
                            // for id and name.
                            SchemeFetcher.idValue = statusMessageObject.getString(SchemeFetcher.MobileNo);
                            SchemeFetcher.nameValue = statusMessageObject.getString(SchemeFetcher.MPIN);
                            // The static idValue and nameValue end up holding the last item's
                            // values.
                            owner.scheme = new GroupItem();
                            owner.scheme.setPatternId(SchemeFetcher.idValue);
                            owner.scheme.setPatternName(SchemeFetcher.nameValue);
                            owner.schemeList.add(owner.scheme);
                        }
                    }
                    else if(owner.listener instanceof JSONObject){
                        JSONObject statusMessageObject = owner.response.getJSONObject("STMSG");
                        SchemeFetcher.idValue = statusMessageObject.getString(SchemeFetcher.MobileNo);
                        SchemeFetcher.nameValue = statusMessageObject.getString(SchemeFetcher.MPIN);
                        owner.scheme = new GroupItem();
                        owner.scheme.setPatternId(SchemeFetcher.idValue);
                        owner.scheme.setPatternName(SchemeFetcher.nameValue);

                        owner.schemeList.add(owner.scheme);
                    }
                }
                else{
                    // A non-zero status leaves schemeList unchanged and records STMSG in
                    // ApiResponse.
                    ApiResponse.setStatusMessage(owner.response.getString("STMSG"));
                }
                // Reached for every parsed status; this path does not close the progress dialog.
                owner.requestData.onGroupListLoaded(owner.schemeList);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"731  " + owner.context.getResources().getString(AppResources.error_occured),DrawableIds.error);
            } catch (Exception e) {Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"731  " + owner.context.getResources().getString(AppResources.error_occured),DrawableIds.error);
            }
        }
}
