/*
 * Parses the reply to a DthActivation request into three lists held in DthActivation's static
 * operators, offers and plans fields, then passes plans to the request's callback. It extracts the
 * JSON between the first "{" and the last "}" and reads MRRESP.STCODE. On "0" it reads the BTL,
 * CTL and LGL entries of STMSG. Each list first gets a placeholder item named "Select" with an
 * empty id, followed by one item per entry. Any other status stores STMSG as the status message,
 * and parse failures close progress and show a 401 error dialog.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;
import com.norvalia.common.DthItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class DthActivationListener implements Response.Listener<String> {

    final DthActivation request;

    DthActivationListener(DthActivation activation) {
        this.request = activation;
    }

    @Override
    public void onResponse(String response) {
        Log.d("401", response);
        // The tag matches the one the activation request is queued under, so other pending
        // activation requests are cancelled.
        AppController.getInstance().getRequestQueue().cancelAll("DTHActivation_Req");
        // An empty body dismisses progress and shows the error dialog.
        request.text = response;

        if (request.text == null || request.text.isEmpty()) {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(request.context, "401  " + request.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            return;
        }

        try {
            // the JSON body is embedded in the SOAP envelope
            request.rootJson = new JSONObject(request.text.substring(request.text.indexOf("{"), request.text.lastIndexOf("}") + 1));
            Log.d("jsonObject  group2", "" + request.rootJson);

            //Read STCODE(ERROR CODE)
            request.mrResp = request.rootJson.getJSONObject("MRRESP");
            String statusCode = request.mrResp.getString("STCODE");
            ApiResponse.setStatusCode(statusCode);
            if (statusCode.equals("0")) {

                JSONObject stmsg = request.mrResp.getJSONObject("STMSG");
                
                // BTL may arrive either as an array or as a single object. The value fetched here
                // is used only to test its type, and the array or object is then fetched again by
                // key. CTL and LGL below follow the same pattern.
                request.stMsg = stmsg.get("BTL");
                request.selectedOffer = new DthItem();
                request.selectedOffer.setOperatorId("");
                request.selectedOffer.setOperatorName("Select");
                // Items are appended to the list shared statically through DthActivation, not to a
                // list owned by this request, and this listener does not clear it first.
                DthActivation.operators.add(request.selectedOffer);
                if (request.stMsg instanceof JSONArray) {

                    JSONArray jsonArray;
                    jsonArray = stmsg.getJSONArray("BTL");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A fresh DthItem is made per entry. selectedOffer is reused as the loop
                        // variable, so afterwards it points at the last item added.
                        request.selectedOffer = new DthItem();

                        // Example: a BTL of [{"BTID":"1","BTNM":"A"},{"BTID":"2","BTNM":"B"}]
                        // appends three operators: "Select" (id ""), "A" (id "1") and "B" (id
                        // "2").
                        request.selectedOffer.setOperatorId(jsonObject.getString("BTID"));
                        request.selectedOffer.setOperatorName(jsonObject.getString("BTNM"));

                        DthActivation.operators.add(request.selectedOffer);
                    }
                } else {
                    // The single-object form adds exactly one item after the placeholder. Any
                    // other BTL type, such as a string, makes getJSONObject throw JSONException,
                    // and the error dialog is shown.
                    JSONObject jsonObject = stmsg.getJSONObject("BTL");
                    request.selectedOffer = new DthItem();
                    request.selectedOffer.setOperatorId(jsonObject.getString("BTID"));
                    request.selectedOffer.setOperatorName(jsonObject.getString("BTNM"));

                    DthActivation.operators.add(request.selectedOffer);
                }
                
                // CTL fills the offers list through the offer id and name setters, using the CTID
                // and CTNM keys.
                request.pending = stmsg.get("CTL");
                request.selectedOffer = new DthItem();
                request.selectedOffer.setOfferId("");
                request.selectedOffer.setOfferName("Select");
                DthActivation.offers.add(request.selectedOffer);
                if (request.pending instanceof JSONArray) {

                    JSONArray jsonArray;
                    jsonArray = stmsg.getJSONArray("CTL");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        request.selectedOffer = new DthItem();

                        request.selectedOffer.setOfferId(jsonObject.getString("CTID"));
                        request.selectedOffer.setOfferName(jsonObject.getString("CTNM"));

                        DthActivation.offers.add(request.selectedOffer);
                    }
                } else {
                    JSONObject jsonObject = stmsg.getJSONObject("CTL");
                    request.selectedOffer = new DthItem();
                    request.selectedOffer.setOfferId(jsonObject.getString("CTID"));
                    request.selectedOffer.setOfferName(jsonObject.getString("CTNM"));

                    DthActivation.offers.add(request.selectedOffer);
                }

                // LGL fills the plans list through the plan setters, using the LID and LNM keys.
                request.pendingData = stmsg.get("LGL");
                request.selectedOffer = new DthItem();
                request.selectedOffer.setPlanId("");
                request.selectedOffer.setPlanName("Select");
                DthActivation.plans.add(request.selectedOffer);
                if (request.pendingData instanceof JSONArray) {

                    JSONArray jsonArray;
                    jsonArray = stmsg.getJSONArray("LGL");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        request.selectedOffer = new DthItem();

                        request.selectedOffer.setPlanId(jsonObject.getString("LID"));
                        request.selectedOffer.setPlanName(jsonObject.getString("LNM"));

                        DthActivation.plans.add(request.selectedOffer);
                    }
                } else {
                    JSONObject jsonObject = stmsg.getJSONObject("LGL");
                    request.selectedOffer = new DthItem();
                    request.selectedOffer.setPlanId(jsonObject.getString("LID"));
                    request.selectedOffer.setPlanName(jsonObject.getString("LNM"));

                    DthActivation.plans.add(request.selectedOffer);
                }

            } else {
                // The three lists are left untouched here, but the callback below still runs with
                // plans as it stands.
                ApiResponse.setStatusMessage(request.mrResp.getString("STMSG"));
            }
            BasePage.dismissProgress();
            // Only the plans list is passed on. operators and offers stay reachable through
            // DthActivation's static fields.
            request.callback.onResult(DthActivation.plans);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(request.context, "401  " + request.context.getResources().getString(AppResources.error_occured), DrawableIds.error);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            BasePage.dismissProgress();
            BasePage.showErrorDialog(request.context, "401  " + request.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
