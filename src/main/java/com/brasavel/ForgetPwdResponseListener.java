/*
 * Handles the raw forgot-password response. It cuts out the JSON object and copies the MRRESP
 * fields STMSG and STCODE into the shared ApiResponse. On status "0" it shows a dialog whose OK
 * finishes the screen with RESULT_OK; any other status shows the message as an error.
 */
package com.brasavel;

import android.app.AlertDialog;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class ForgetPwdResponseListener implements Response.Listener<String> {

    final ForgetPwdSubmitListener forgetPwd;

    ForgetPwdResponseListener(ForgetPwdSubmitListener forgetPwdSubmitListener)
    {
        this.forgetPwd = forgetPwdSubmitListener;
    }

    @Override
    public void onResponse(String response) {

        Log.d("ForgetPwd", response);

        AppController.getInstance().getRequestQueue().cancelAll("ForgetPwd_Req");

        try {

            // Keeps the text from the first "{" through the last "}", stripping any wrapper around
            // the JSON. With no "{", indexOf gives -1 and substring throws, which lands in the
            // catch below.
            response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(response);
            Log.d("jsonObject", "" + jsonObject);
            JSONObject mainObject = jsonObject.getJSONObject("MRRESP");

            // These values are stored globally in ApiResponse, so later readers see this
            // response's message and code.
            ApiResponse.setStatusMessage(mainObject.getString("STMSG"));
            ApiResponse.setStatusCode(mainObject.getString("STCODE"));

            if (ApiResponse.getStatusCode().equals("0")) {

                BasePage.dismissProgress();
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(forgetPwd.pwd);
                builder1.setTitle(R.string.app_name);
                builder1.setMessage(ApiResponse.getStatusMessage());


                // ForgetPwdDialogOk sets RESULT_OK and finishes the screen when OK is tapped.
                builder1.setPositiveButton("OK", new ForgetPwdDialogOk(this));

                builder1.show();

            } else {
                BasePage.showErrorDialog(forgetPwd.pwd, ApiResponse.getStatusMessage(), R.drawable.error);
            }
        }catch (Exception e)
        {
            // Any parse failure or missing key dismisses progress, reports the exception and shows
            // a generic inconvenience message prefixed with "ForgetPwd ".
            BasePage.dismissProgress();
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(forgetPwd.pwd, "ForgetPwd " + forgetPwd.pwd.getResources().getString(R.string.inconvinience), R.drawable.error);
        }
    }

}
