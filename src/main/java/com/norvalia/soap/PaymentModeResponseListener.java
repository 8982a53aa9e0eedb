/*
 * Parses the payment-mode reply. It cuts the JSON object out of the response text, reads
 * MRRESP.STCODE and STMSG, and on status "0" rebuilds the payment-mode table, the static
 * paymentModes list and BasePage.pageIndexMap, which maps each mode name to its numeric id. The
 * callback receives paymentModes for any parsed status, and the progress dialog then closes; empty
 * replies and parse failures show a 421 error.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class PaymentModeResponseListener implements Response.Listener<String> {
    
    final  PaymentModeFetcher owner;
    

    PaymentModeResponseListener(PaymentModeFetcher owner){
        this.owner = owner;
    }

        @Override
        public void onResponse(String response) {

            Log.d("421", response);
            // Cancels other queued "PMode_Req" requests, so only this reply is handled.
            AppController.getInstance().getRequestQueue().cancelAll("PMode_Req");
            owner.responseText = response;

            if (owner.responseText == null || owner.responseText.isEmpty()) {
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"421  " + owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                return;
            }
            try {

                // The map is replaced before parsing, so a non-zero status or a parse failure
                // leaves it empty.
                BasePage.pageIndexMap = new HashMap<String, Integer>();
                // Next list position for a received mode; "Select" takes position 0, so modes Card
                // and Cash give [Select, Card, Cash].
                int j = 1;
                // extract the JSON object embedded in the response
                owner.statusObject = new JSONObject(owner.responseText.substring(owner.responseText.indexOf("{"), owner.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.statusObject);
                owner.responseObject = owner.statusObject.getJSONObject("MRRESP");
                String statusCode = owner. responseObject.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                owner.statusMessage =  owner. responseObject.get("STMSG");
                if (statusCode.equals("0")) {

                    // Cleared first, so after a successful reply the table holds only this reply's
                    // modes.
                    owner.helper.clearTable(DatabaseHelper.paymentModeTable);

                    if(owner.statusMessage instanceof JSONArray) {
                        JSONArray statusMessageArray = owner.responseObject.getJSONArray("STMSG");
                        for (int index = 0; index < statusMessageArray.length(); index++) {
                            JSONObject statusMessageObject = statusMessageArray.getJSONObject(index);
                            owner.modeId = statusMessageObject.getString(owner.idKey);
                            owner.modeName = statusMessageObject.getString(owner.nameKey);

                            // placeholder entry placed before the received modes
                            if (index == 0) {
                                // Added only while handling index 0, so an empty array adds no
                                // "Select"; its table row uses a fixed id.
                                PaymentModeFetcher.paymentModes.add(0,"Select");
                                owner.helper.insertPaymentMode(DatabaseHelper.paymentModeTable, 56, "Select");
                            }
                            PaymentModeFetcher.paymentModes.add(j, owner.modeName);
                            // A non-numeric id makes parseInt throw NumberFormatException, which
                            // ends in the catch and leaves the rows inserted so far in the table.
                            BasePage.pageIndexMap.put(owner.modeName, Integer.parseInt(owner.modeId));
                            owner.helper.insertPaymentMode(DatabaseHelper.paymentModeTable, Integer.parseInt(owner.modeId), owner.modeName);
                            j = j + 1;
                        }
                    }
                    else if(owner.statusMessage instanceof JSONObject){
                        JSONObject statusMessageObject = owner.responseObject.getJSONObject("STMSG");
                        owner.modeId = statusMessageObject.getString(owner.idKey);
                        owner.modeName = statusMessageObject.getString(owner.nameKey);
                        // A single-object reply adds no "Select" entry.
                        PaymentModeFetcher.paymentModes.add(owner.modeName);
                        BasePage.pageIndexMap.put(owner.modeName, Integer.parseInt(owner.modeId));
                        owner.helper.insertPaymentMode(DatabaseHelper.paymentModeTable, Integer.parseInt(owner.modeId), owner.modeName);
                    }
                }
                else{
                    ApiResponse.setStatusMessage( owner.responseObject.getString("STMSG"));
                }
                // For a non-zero status, or an STMSG of another type, this is the list start
                // created, still empty.
                owner.callback.onResult(PaymentModeFetcher.paymentModes);
                BasePage.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"421  " + owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }

        }

}
