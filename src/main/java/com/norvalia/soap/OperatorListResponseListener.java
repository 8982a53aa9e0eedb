/*
 * Handles the operator-list reply: cuts the JSON out of the SOAP text, publishes MRRESP's STCODE
 * through ApiResponse, and on STCODE "0" replaces the cached operator table with the rows in
 * STMSG. Each row becomes a ServiceItem in loader.operators; values pass through static fields of
 * OperatorListLoader, and key names come from that class's statics. On any other status STMSG is
 * published as the message. The callback gets loader.operators in both cases, while JSON and other
 * failures dismiss progress and show an error dialog instead.
 */
package com.norvalia.soap;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.AppResources;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.ServiceItem;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class OperatorListResponseListener implements Response.Listener<String> {

    final OperatorListLoader loader;

    OperatorListResponseListener(OperatorListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        // Cancels any other queued operator-list requests once a reply is in.
        AppController.getInstance().getRequestQueue().cancelAll("OperatorList_Req");
        OperatorListLoader.response = response;

        // A null or empty reply skips everything: no callback, no dialog, and progress is not
        // dismissed.
        if ((OperatorListLoader.response != null) && (!OperatorListLoader.response.isEmpty())) {
            try {
                String xmlString = OperatorListLoader.response;
                // Example: <x>{"MRRESP":{...}}</x> keeps the text from the first { through the
                // last }; with no brace, substring throws and the generic catch handles it.
                String jsonStartChar = "{";
                String jsonEndChar = "}";

                // Cut the JSON payload out of the SOAP response
                xmlString = xmlString.substring(xmlString.indexOf(jsonStartChar), xmlString.lastIndexOf(jsonEndChar) + 1);

                loader.rootJson = new JSONObject(xmlString);
                // A missing MRRESP or STCODE throws JSONException into the first catch.
                loader.mrResponse = loader.rootJson.getJSONObject("MRRESP");
                String statusCode = loader.mrResponse.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);

                loader.msgValue = loader.mrResponse.get("STMSG");
                // Only a success status touches the database.
                if (statusCode.equals("0")) {
                    // The table is cleared before rows are parsed, so a JSON failure later in this
                    // block leaves it empty and nothing is inserted.
                    loader.helper.clearTable(DatabaseHelper.operatorListTable);

                    if (loader.msgValue instanceof JSONArray) {
                        JSONArray MsgArray = loader.mrResponse.getJSONArray("STMSG");
                        for (int i = 0; i < MsgArray.length(); i++) {
                            // getJSONObject throws if an element is not an object, ending the
                            // whole batch.
                            JSONObject eachUser = MsgArray.getJSONObject(i);
                            OperatorListLoader.operatorCode = eachUser.getString(OperatorListLoader.codeKey);
                            OperatorListLoader.operatorName = eachUser.getString(OperatorListLoader.nameKey);
                            OperatorListLoader.operatorType = eachUser.getString(OperatorListLoader.typeKey);
                            // statusKey (SERVICETYPE) feeds the service type and serviceKey
                            // (OPERATORID) the operator id; codeKey holds SERVICEID.
                            OperatorListLoader.serviceId = eachUser.getString(OperatorListLoader.statusKey);
                            OperatorListLoader.operatorValue = eachUser.getString(OperatorListLoader.serviceKey);

                            // These two keys are fixed, unlike the ones set through the
                            // constructor.
                            OperatorListLoader.modeValue = eachUser.getString(OperatorListLoader.serviceModeKey);
                            OperatorListLoader.linkValue = eachUser.getString(OperatorListLoader.linkKey);

                            // getInt accepts a number or numeric string under UB and throws on
                            // anything else.
                            OperatorListLoader.id = eachUser.getInt(OperatorListLoader.balanceKey);
                            // New item per row; the ServiceItem created in start is replaced, not
                            // reused.
                            loader.operator = new ServiceItem();
                            loader.operator.setServiceId(OperatorListLoader.operatorCode);
                            loader.operator.setServiceName(OperatorListLoader.operatorName);
                            // The typeKey value is stored as the SMS code.
                            loader.operator.setSmsCode(OperatorListLoader.operatorType);
                            loader.operator.setServiceType(OperatorListLoader.serviceId);
                            loader.operator.setOperatorId(OperatorListLoader.operatorValue);
                            loader.operator.setServiceMode(OperatorListLoader.modeValue);
                            loader.operator.setPlanLink(OperatorListLoader.linkValue);
                            loader.operator.setUbServices(OperatorListLoader.id);
                            // Rows build up in memory and are written in one batch after the loop.
                            loader.operators.add(loader.operator);
                        }

                    } else if (loader.msgValue instanceof JSONObject) {
                        // A single-object STMSG is handled as one row, mapped the same way.
                        JSONObject eachUser = loader.mrResponse.getJSONObject("STMSG");
                        OperatorListLoader.operatorCode = eachUser.getString(OperatorListLoader.codeKey);
                        OperatorListLoader.operatorName = eachUser.getString(OperatorListLoader.nameKey);
                        OperatorListLoader.operatorType = eachUser.getString(OperatorListLoader.typeKey);
                        OperatorListLoader.serviceId = eachUser.getString(OperatorListLoader.statusKey);
                        OperatorListLoader.operatorValue = eachUser.getString(OperatorListLoader.serviceKey);

                        OperatorListLoader.modeValue = eachUser.getString(OperatorListLoader.serviceModeKey);
                        OperatorListLoader.linkValue = eachUser.getString(OperatorListLoader.linkKey);

                        OperatorListLoader.id = eachUser.getInt(OperatorListLoader.balanceKey);
                        loader.operator = new ServiceItem();
                        loader.operator.setServiceId(OperatorListLoader.operatorCode);
                        loader.operator.setServiceName(OperatorListLoader.operatorName);
                        loader.operator.setSmsCode(OperatorListLoader.operatorType);
                        loader.operator.setServiceType(OperatorListLoader.serviceId);
                        loader.operator.setOperatorId(OperatorListLoader.operatorValue);
                        loader.operator.setServiceMode(OperatorListLoader.modeValue);
                        loader.operator.setPlanLink(OperatorListLoader.linkValue);
                        loader.operator.setUbServices(OperatorListLoader.id);
                        loader.operators.add(loader.operator);
                    }
                    // Runs even when STMSG was neither array nor object, writing the list as it
                    // stands after the table was cleared.
                    loader.helper.insertServiceList(DatabaseHelper.operatorListTable, loader.operators);
                } else {
                    // On a non-zero status, STMSG is taken as the text to show.
                    String msg = loader.mrResponse.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }
                BasePage.dismissProgress();
                // On a non-zero status this is the list as start created it, empty unless an
                // earlier reply on this loader filled it.
                loader.callback.onResult(loader.operators);
            } catch (JSONException je) {
                je.printStackTrace();
                Crashlytics.logException(je);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "501  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "501  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        }
    }
}
