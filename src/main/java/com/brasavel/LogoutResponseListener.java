/*
 * Completes a logout once the server replies. It shows a toast, clears the auth token, turns off
 * the network receiver, cancels queued Logout requests and closes the progress dialog. It then
 * opens LoginEnquiryTab before finishing the current screen. The reply body is only logged.
 */
package com.brasavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener<String> {
    final android.content.Context context;
    final BaseActivity activity;

    LogoutResponseListener(BaseActivity activity, Context ctx) {
        this.activity = activity;
        this.context = ctx;
    }

    public void onResponse(String response) {
        Toast.makeText(context, "Logging Out ... ", Toast.LENGTH_SHORT).show();
        Log.d("PayUMoneySDK Sample", response);
        // Clearing authToken comes before navigating, so the login screen starts without a
        // session.
        AppConstants.authToken = null;
        BaseActivity.disableNetworkReceiver(context);
        AppController.getInstance().getRequestQueue().cancelAll("Logout");
        BasePage.dismissProgress();
        Intent in = new Intent(context, LoginEnquiryTab.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        in.addFlags(335544320);
        // context must be an Activity, because it is cast and finished next; any other Context
        // type would throw ClassCastException.
        context.startActivity(in);
        ((Activity) context).finish();
    }
}
