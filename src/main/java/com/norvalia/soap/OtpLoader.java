/*
 * Requests a list of message texts for a mobile number. start stores the number in a static field,
 * creates the BasePage and a new static messages list, then calls prepareRequest. prepareRequest
 * builds the request and wraps it in a SOAP envelope keyed with the mobile number, stored in the
 * static encryptedBody. It then queues an OtpRequest whose listener fills messages and calls back.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.NewsListCallback;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import com.crashlytics.android.Crashlytics;

public class OtpLoader {

    Context context;
    NewsListCallback callback;
    /**
     * Static and shared with OtpRequest and the response listener, so the latest start call sets
     * the values all of them use.
     */
    static String mobile, encryptedBody, key, statusCode, responseText;
    public static ArrayList<String> messages;
    static String smsId, text;
    BasePage basePage;
    Object msgValue;

    public OtpLoader(Context context, NewsListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds and sends the Volley request for the message list
     */

    protected void prepareRequest() {

        key = RequestBuilder.buildRequest("GNOTL");
        // basePage comes from start, so start has to run first.
        encryptedBody = basePage.buildSoapEnvelope(key, mobile);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> otp = new OtpRequest(this, Request.Method.POST, url, new OtpResponseListener(this), new OtpErrorListener(this));

            // Adding request to request queue
            otp.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(otp, "OTP_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Load messages for mobile number
     * @param mobile - mobile number the messages are requested for
     */
    public void start(String mobile) {
        this.mobile = mobile;
        basePage = new BasePage();
        messages = new ArrayList<>();
        prepareRequest();
    }

}
