/*
 * Turns the service reply to an offline-report request into OfflineTransaction rows and hands them
 * to the loader's callback. The JSON object is cut out of the SOAP text, its MRRESP status code is
 * published through ApiResponse, and STMSG is read as a list of rows, a single row or a plain
 * message. Rows go into the static OfflineReport.reportList, while the parsed objects and the
 * current row are kept in fields of the loader. A parse failure, or a null or empty reply, ends
 * with progress dismissed and an error dialog.
 */
package com.norvalia.soap;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.AppResources;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OfflineTransaction;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class OfflineReportResponseListener implements Response.Listener<String> {

    final OfflineReport loader;

    OfflineReportResponseListener(OfflineReport loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        // Drops any other queued requests carrying this tag once a reply has arrived.
        AppController.getInstance().getRequestQueue().cancelAll("oofflineReport_Req");
        // A null or empty response dismisses progress and shows an error dialog.
        OfflineReport.responseText = response;

        if ((OfflineReport.responseText != null) && (!OfflineReport.responseText.isEmpty())) {
            try {

                String xmlString = OfflineReport.responseText;

                // Example: for a reply like <r>{"MRRESP":{...}}</r> the substring runs from the
                // first { to the last } inclusive. A reply with no braces gives index -1, and the
                // resulting StringIndexOutOfBoundsException falls to the generic catch.
                String jsonStartChar = "{";
                String jsonEndChar = "}";

                // Cut the JSON payload out of the SOAP response
                xmlString = xmlString.substring(xmlString.indexOf(jsonStartChar), xmlString.lastIndexOf(jsonEndChar) + 1);

                loader.statusJson = new JSONObject(xmlString);
                // getJSONObject throws JSONException if MRRESP is missing or is not an object,
                // which lands in the JSON catch below.
                loader.responseJson = loader.statusJson.getJSONObject("MRRESP");
                String statusCode = loader.responseJson.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);

                // Kept as a raw Object so its runtime type can pick the branch below.
                loader.statusMessage = loader.responseJson.get("STMSG");

                // Array rows are added whatever STCODE says; all seven fields are required and a
                // missing one drops the whole batch.
                if (loader.statusMessage instanceof JSONArray) {
                    JSONArray jsonArray = loader.responseJson.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        // A fresh object per row; reusing one would make every list entry the same
                        // instance.
                        loader.reportItem = new OfflineTransaction();

                        loader.reportItem.setTransactionId(objectInArray.getString("TRNID"));
                        loader.reportItem.setTransactionDate(objectInArray.getString("TRNDATE"));
                        loader.reportItem.setCustomerMobile(objectInArray.getString("CSTMOB"));
                        loader.reportItem.setAmount(objectInArray.getString("AMT"));
                        loader.reportItem.setStatusText(objectInArray.getString("STTEXT"));
                        loader.reportItem.setServiceName(objectInArray.getString("SERNAME"));
                        // getInt also accepts a numeric string but throws on other text.
                        loader.reportItem.setReceiptFlag(objectInArray.getInt("ISRECEIPT"));

                        // Appended to the static list, which this listener never clears.
                        OfflineReport.reportList.add(loader.reportItem);
                    }

                } else if (loader.statusMessage instanceof JSONObject) {
                     // A single-object STMSG counts as a row only when STCODE is "0"; otherwise it
                     // is ignored and the callback still runs.
                     if (statusCode.equals("0")) {
                         JSONObject objectInArray = loader.responseJson.getJSONObject("STMSG");

                         loader.reportItem = new OfflineTransaction();

                         loader.reportItem.setTransactionId(objectInArray.getString("TRNID"));
                         loader.reportItem.setTransactionDate(objectInArray.getString("TRNDATE"));
                         loader.reportItem.setCustomerMobile(objectInArray.getString("CSTMOB"));
                         loader.reportItem.setAmount(objectInArray.getString("AMT"));
                         loader.reportItem.setStatusText(objectInArray.getString("STTEXT"));
                         loader.reportItem.setServiceName(objectInArray.getString("SERNAME"));
                         loader.reportItem.setReceiptFlag(objectInArray.getInt("ISRECEIPT"));

                         OfflineReport.reportList.add(loader.reportItem);
                     }
                    }
                else {
                    // Any other STMSG, such as a plain string, is taken as the server's message
                    // and published for callers.
                    String msg=loader.responseJson.getString("STMSG");
                    ApiResponse.setStatusMessage(msg);
                }
                BasePage.dismissProgress();
                // Reached for every parsed status, so the callback may get an empty or unchanged
                // list; callers read ApiResponse for the status.
                loader.callback.onResult(OfflineReport.reportList);
            } catch (JSONException je) {
                je.printStackTrace();
                Crashlytics.logException(je);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "151  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(loader.context, "151  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(loader.context, "151  " + loader.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
