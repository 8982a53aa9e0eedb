/*
 * Parses the old-chat reply and records each message twice: as a row in the database's old chat
 * table and as a ChatItem in the static OldChatLoader.offers list, which then goes to the loader's
 * callback. The JSON object is cut from the SOAP text, MRRESP's STCODE is published through
 * ApiResponse, and STMSG's runtime type decides between many rows, one row or a plain message. The
 * JSON keys come from the statics the loader's constructor set, and parsed values pass through
 * static fields of OldChatLoader.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.AppResources;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.ChatItem;
import com.norvalia.chat.RequestType;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class OldChatResponseListener implements Response.Listener<String> {

    final OldChatLoader loader;

    OldChatResponseListener(OldChatLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        // Logs the full reply text to the Android debug log.
        Log.d("431", response);
        AppController.getInstance().getRequestQueue().cancelAll("oldChat_Req");
        OldChatLoader.response = response;

        // A null or empty reply falls through with no callback and no dialog.
        if ((OldChatLoader.response != null) && (!OldChatLoader.response.isEmpty())) {
            try {

                // Same extraction as the other listeners: first { to last } inclusive; with no
                // brace, substring throws into the generic catch.
                String xmlString = OldChatLoader.response;
                String jsonStartChar = "{";
                String jsonEndChar = "}";

                // Cut the JSON payload out of the SOAP response
                xmlString = xmlString.substring(xmlString.indexOf(jsonStartChar), xmlString.lastIndexOf(jsonEndChar) + 1);

                loader.dataJson = new JSONObject(xmlString);
                Log.d("jsonObject  group2", "" + loader.dataJson);
                loader.rootJson = loader.dataJson.getJSONObject("MRRESP");
                OldChatLoader.statusCode = loader.rootJson.getString("STCODE");
                ApiResponse.setStatusCode(OldChatLoader.statusCode);

                loader.msgValue = loader.rootJson.get("STMSG");

                // Array rows are stored whatever STCODE says.
                if (loader.msgValue instanceof JSONArray) {
                    JSONArray MsgArray = loader.rootJson.getJSONArray("STMSG");
                    for (int i = 0; i < MsgArray.length(); i++) {
                        JSONObject eachUser = MsgArray.getJSONObject(i);
                        OldChatLoader.name = eachUser.getString(OldChatLoader.nameKey);
                        OldChatLoader.code = eachUser.getString(OldChatLoader.codeKey);
                        OldChatLoader.description = eachUser.getString(OldChatLoader.descriptionKey);
                        // Each row is saved under the current user id from ApiResponse with the
                        // SELF request type, code first, then description.
                        loader.helper.insertChatMessage(DatabaseHelper.oldChatTable,
                                ApiResponse.getUserId(),
                                RequestType.SELF.toString(),
                                OldChatLoader.code,
                                OldChatLoader.description);
                        // The code goes into the item's message and the description into its date.
                        loader.item = new ChatItem();
                        loader.item.setMessage(OldChatLoader.code);
                        loader.item.setDate(OldChatLoader.description);
                        // Appended to the static list, so rows handled before a JSON failure stay
                        // in both the list and the table.
                        OldChatLoader.offers.add(loader.item);
                    }
                } else if (loader.msgValue instanceof JSONObject) {
                     // A single-object STMSG is stored only when STCODE is "0".
                     if (OldChatLoader.statusCode.equals("0")) {
                         JSONObject eachUser = loader.rootJson.getJSONObject("STMSG");
                         OldChatLoader.name = eachUser.getString(OldChatLoader.nameKey);
                         OldChatLoader.code = eachUser.getString(OldChatLoader.codeKey);
                         OldChatLoader.description = eachUser.getString(OldChatLoader.descriptionKey);
                         loader.helper.insertChatMessage(DatabaseHelper.oldChatTable,
                                 ApiResponse.getUserId(),
                                 RequestType.SELF.toString(),
                                 OldChatLoader.code,
                                 OldChatLoader.description);
                         loader.item = new ChatItem();
                         loader.item.setMessage(OldChatLoader.code);
                         loader.item.setDate(OldChatLoader.description);
                         OldChatLoader.offers.add(loader.item);
                     }
                }
                else {
                    // Anything else in STMSG is published as the status message.
                    String msg=loader.rootJson.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }

                // Runs for every parsed reply, so the list may be empty.
                loader.callback.onResult(OldChatLoader.offers);

            } catch (JSONException je) {
                je.printStackTrace();
                Crashlytics.logException(je);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "431  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "431  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        }
    }
}
