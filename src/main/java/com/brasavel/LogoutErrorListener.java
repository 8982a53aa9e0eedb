/*
 * Error path of a logout request. Even though the call failed, it still drops the auth token,
 * turns off the network receiver and cancels remaining requests tagged "Logout". It then closes
 * the progress dialog and sends the user back to LoginEnquiryTab.
 */
package com.brasavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class LogoutErrorListener implements Response.ErrorListener {
    final BaseActivity activity;
    final Context context;

    LogoutErrorListener(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("PayUMoneySDK Sample", "Error: " + error.getMessage());
        AppConstants.authToken = null;
        BaseActivity.disableNetworkReceiver(this.context);
        AppController.getInstance().getRequestQueue().cancelAll("Logout");
        BasePage.dismissProgress();
        Intent intent = new Intent(this.context, LoginEnquiryTab.class);
        // New task, clearing the back stack
        intent.addFlags(335544320);
        // The context must be an Activity, because it is cast to one right after the login screen
        // starts.
        this.context.startActivity(intent);
        ((Activity) this.context).finish();
    }
}
