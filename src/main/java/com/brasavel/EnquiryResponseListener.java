/*
 * Parses the enquiry reply and stores its status in ApiResponse. It then shows a thank-you dialog
 * on success or the server's message otherwise.
 */
package com.brasavel;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class EnquiryResponseListener implements Response.Listener<String> {
    final EnquiryClickListener host;

    EnquiryResponseListener(EnquiryClickListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        String TAG = "Enquiry";
        Log.d(TAG, response);
        // Once a reply arrives, any other queued requests tagged Enquiry_Req are cancelled.
        AppController.getInstance().getRequestQueue().cancelAll("Enquiry_Req");
        JSONObject jsonObject;
        try {
            // The JSON is cut out from the first { to the last }, so surrounding text is dropped:
            // for x{"MRRESP":{...}}y, only the braced part is parsed. With no { or }, substring
            // throws and the catch shows the fallback message.
            int beginIndex = response.indexOf("{");
            int lastIndex = response.lastIndexOf("}");
            jsonObject = new JSONObject(response.substring(beginIndex, lastIndex + 1));
            Log.d("jsonObject", "" + jsonObject);

            JSONObject response1 = jsonObject.getJSONObject("MRRESP");
            ApiResponse.setStatusMessage(response1.getString("STMSG"));
            ApiResponse.setStatusCode(response1.getString("STCODE"));
            // "0" means success. The message and code are stored globally first, so other code can
            // read them afterwards.
            if (ApiResponse.getStatusCode().equals("0")) {
                BasePage.dismissProgress();

                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                        host.enquiry);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage("Thank you. \n We will get back to you soon");
                // Setting OK Button
                alertDialog.setPositiveButton("OK", new ClearFormListener(this));
                alertDialog.show();

            } else {
                BasePage.showErrorDialog(host.enquiry, ApiResponse.getStatusMessage(), R.drawable.error);
            }

        }  catch (Exception e) {
            // Any parse failure ends here with the fixed apology text, including a missing MRRESP,
            // STMSG or STCODE key.
            BasePage.dismissProgress();
            e.printStackTrace();
            Crashlytics.logException(e);
            String ERROR_MSG = "Sorry for the inconvenience. \n Please Try Later";
            BasePage.showErrorDialog(host.enquiry, "Enquiry " + " " + ERROR_MSG, R.drawable.error);
        }
    }

}
