/*
 * Parses the offer-list reply for the owning loader. It cuts the JSON object out of the SOAP text
 * and stores the MRRESP status code in ApiResponse. On status "0" it appends a "Select"
 * placeholder and then every offer in STMSG to the loader's static offers list. On any other
 * status it only stores STMSG as the status message. In both cases the callback then gets the
 * list. Parse failures and empty replies close the progress dialog and show a 601 error dialog
 * instead.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.data.DthOffer;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class DthOfferListener implements Response.Listener<String> {
    final DthOfferLoader owner;

    DthOfferListener(DthOfferLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResponse(String response) {
        Log.d("601", response);
        // Cancels any other queued requests with the offer tag, so only this reply is handled.
        AppController.getInstance().getRequestQueue().cancelAll("DTHOffer_Req");
        this.owner.defaultValue = response;
        if (this.owner.defaultValue != null && !this.owner.defaultValue.isEmpty()) {
            try {
                // Takes everything from the first '{' to the last '}'. For example,
                // "<r>{"MRRESP":{...}}</r>" gives the bare JSON. With no braces, indexOf returns
                // -1, substring throws, and the catch shows the error dialog.
                int start = this.owner.defaultValue.indexOf("{");
                int end = this.owner.defaultValue.lastIndexOf("}");
                String json = this.owner.defaultValue.substring(start, end + 1);
                this.owner.msgJson = new JSONObject(json);
                Log.d("jsonObject  group2", this.owner.msgJson + "");
                this.owner.responseJson = this.owner.msgJson.getJSONObject("MRRESP");
                String statusCode = this.owner.responseJson.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                if (statusCode.equals("0")) {
                    this.owner.msgValue = this.owner.responseJson.get("STMSG");
                    this.owner.offer = new DthOffer();
                    // The placeholder goes in before the real offers, so when the status is "0" it
                    // sits ahead of every entry this reply adds.
                    this.owner.offer.setOfferId("");
                    this.owner.offer.setOfferName("Select");
                    this.owner.offer.setAmount("");
                    this.owner.offer.setRate("");
                    // The static list is appended to here and never cleared in this listener.
                    DthOfferLoader.offers.add(this.owner.offer);
                    int i;
                    JSONArray jsonArray;
                    // STMSG is a JSONArray when there are several offers and a single JSONObject
                    // when there is one; both shapes give the same DthOffer fields.
                    if (this.owner.msgValue instanceof JSONArray) {
                        jsonArray = this.owner.responseJson.getJSONArray("STMSG");

                        for (i = 0; i < jsonArray.length(); ++i) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            this.owner.offer = new DthOffer();
                            // getString throws JSONException if OID, ONM, AMT or RTD is missing.
                            // That aborts the rest of the loop, leaves the offers added so far in
                            // the list, and shows the error dialog.
                            this.owner.offer.setOfferId(item.getString("OID"));
                            this.owner.offer.setOfferName(item.getString("ONM"));
                            this.owner.offer.setAmount(item.getString("AMT"));
                            this.owner.offer.setRate(item.getString("RTD"));
                            DthOfferLoader.offers.add(this.owner.offer);
                        }
                    } else {
                        JSONObject jsonObject = this.owner.responseJson.getJSONObject("STMSG");
                        this.owner.offer = new DthOffer();
                        this.owner.offer.setOfferId(jsonObject.getString("OID"));
                        this.owner.offer.setOfferName(jsonObject.getString("ONM"));
                        this.owner.offer.setAmount(jsonObject.getString("AMT"));
                        this.owner.offer.setRate(jsonObject.getString("RTD"));
                        DthOfferLoader.offers.add(this.owner.offer);
                    }
                } else {
                    ApiResponse.setStatusMessage(this.owner.responseJson.getString("STMSG"));
                }

                // The callback runs for both status branches. For a non-zero status it gets the
                // list without any entries from this reply.
                this.owner.callback.onResult(DthOfferLoader.offers);
                BasePage.dismissProgress();
            } catch (Exception exception) {
                exception.printStackTrace();
                Crashlytics.logException(exception);
                BasePage.dismissProgress();
                // Shown when the reply has no valid JSON or is missing a required key. The
                // progress dialog is closed first so it does not stay over the error.
                BasePage.showErrorDialog(this.owner.context, "601  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }

        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(this.owner.context, "601  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
