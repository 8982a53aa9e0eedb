/*
 * Receives the plan-lookup reply for the prepaid screen. A non-empty reply is trimmed to its JSON
 * object and read under MRRESP: STCODE 0 means STMSG holds Base64 text that is decoded as UTF-8
 * and shown as plan HTML, any other code shows STMSG as the error. Network errors, empty replies
 * and parse failures all show a generic error, and every path dismisses the progress dialog.
 */
package com.brasavel;

import android.util.Base64;
import android.util.Log;

import com.norvalia.BasePage;

import org.json.JSONObject;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;

class PrepaidResponseListener implements StringRequestListener {
    final Prepaid prepaidScreen;

    PrepaidResponseListener(final Prepaid prepaidScreen) {
        this.prepaidScreen = prepaidScreen;
    }

    @Override
    public void onError(ANError error) {
        // When the error carries a nonzero code, the code and body are logged along with the
        // detail; otherwise only the detail is logged, tagged with the product code.
        if (error.getErrorCode() != 0) {
            Log.d(prepaidScreen.productCode, error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
        } else {
            Log.d(prepaidScreen.productCode, error.getErrorDetail());
        }
        BasePage.dismissProgress();
        BasePage.showErrorDialog(prepaidScreen, prepaidScreen.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String response) {
        if (!response.isEmpty()) {
            try {
                // Text around the object is cut off by keeping from the first "{" to the last "}";
                // a reply without braces throws here and lands in the catch.
                response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject jObject = new JSONObject(response).getJSONObject("MRRESP");
                if (jObject.getInt("STCODE") == 0) {
                    byte[] data = Base64.decode(jObject.getString("STMSG"), Base64.DEFAULT);
                    String buf = new String(data, "UTF-8");
                    prepaidScreen.showPlansHtml(buf);
                } else {
                    String reason = jObject.getString("STMSG");
                    BasePage.showErrorDialog(prepaidScreen, reason, R.drawable.error);
                }
                BasePage.dismissProgress();
            } catch (Exception e) {
                BasePage.dismissProgress();
                e.printStackTrace();
                BasePage.showErrorDialog(prepaidScreen, prepaidScreen.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(prepaidScreen, prepaidScreen.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
