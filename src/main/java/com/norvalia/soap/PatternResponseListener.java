/*
 * Turns the pattern-list reply into GroupItems. It cuts the JSON object out of the response text,
 * reads MRRESP.STCODE and STMSG, and on status "0" clears the pattern table, builds the items from
 * STMSG and stores them. The owner's callback receives patternList for any parsed status code;
 * parse failures close the progress dialog and show a 301 error instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.GroupItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class PatternResponseListener implements Response.Listener<String> {
    final PatternFetcher owner;
    
  PatternResponseListener(PatternFetcher owner){
      this.owner=owner;}

        @Override
        public void onResponse(String response) {

            Log.d("301", response);
            // Cancels any other queued request tagged "Pattern_Req", so only this reply is
            // handled.
            AppController.getInstance().getRequestQueue().cancelAll("Pattern_Req");
            PatternFetcher.responseText = response;
            // A null or empty reply returns without calling the callback or closing any dialog.
            if (PatternFetcher.responseText == null || PatternFetcher.responseText.isEmpty()){
                return;}
            try {
                // extract the JSON object embedded in the response
                owner.statusObject = new JSONObject(PatternFetcher.responseText.substring(PatternFetcher.responseText.indexOf("{"), PatternFetcher.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.statusObject);
                owner.responseObject = owner.statusObject.getJSONObject("MRRESP");

                String statusCode = owner.responseObject.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                // The raw value is kept so that its type, array or object, picks the branch below.
                owner.statusMessage =  owner.responseObject.get("STMSG");
                if (statusCode.equals("0")) {

                    // The table is cleared before any item is parsed, so an item missing a key
                    // throws and leaves the table empty.
                    owner.helper.clearTable(DatabaseHelper.patternListTable);

                    if(owner.statusMessage instanceof JSONArray) {
                        JSONArray statusMessageArray = owner. responseObject.getJSONArray("STMSG");
                        for (int index = 0; index < statusMessageArray.length(); index++) {
                            JSONObject statusMessageObject = statusMessageArray.getJSONObject(index);
                            // The values also land in static fields, which end up holding the last
                            // item's name and id.
                            PatternFetcher.nameValue = statusMessageObject.getString( PatternFetcher.nameKey);
                            PatternFetcher. idValue= statusMessageObject.getString( PatternFetcher.idKey);

                            owner.  patternItem = new GroupItem();

                            owner.patternItem.setPatternId(PatternFetcher.idValue);
                            owner.patternItem.setPatternName(PatternFetcher.nameValue);
                            owner. patternList.add( owner.  patternItem);

                        }
                    }
                    else if(owner. statusMessage instanceof JSONObject){
                        JSONObject statusMessageObject =  owner.responseObject.getJSONObject("STMSG");
                        PatternFetcher.nameValue = statusMessageObject.getString( PatternFetcher.nameKey);
                        PatternFetcher. idValue= statusMessageObject.getString( PatternFetcher.idKey);

                        owner.  patternItem = new GroupItem();

                        owner.patternItem.setPatternId(PatternFetcher.idValue);
                        owner.patternItem.setPatternName(PatternFetcher.nameValue);
                        owner. patternList.add( owner.  patternItem);

                    }
                    // Rows are stored under ApiResponse's mobile number. If STMSG is neither an
                    // array nor an object, an empty list is stored.
                    owner.helper.insertPatternList(DatabaseHelper.patternListTable,ApiResponse.getMobileNo(), owner.patternList);
                }
                else{
                    ApiResponse.setStatusMessage(owner.responseObject.getString("STMSG"));
                }
                // Reached for status "0" and for any other code, so callers tell them apart
                // through ApiResponse's status code; this path does not close the progress dialog.
                owner.callback.onGroupListLoaded( owner.patternList);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"301  " +  owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"301  " +  owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        }
}
