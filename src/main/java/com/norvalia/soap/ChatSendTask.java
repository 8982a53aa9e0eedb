/*
 * Wraps the message text in one SOAP envelope, posts it to the service endpoint through the shared
 * Volley queue and leaves reply and error handling to the listener classes it passes itself to.
 * start must run before anything reads processedRequest, since that is where the static field is
 * filled.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.ResultCallback;
import com.norvalia.model.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;

/**
 * Sends one chat message (SOAP). On the reply, ChatResponseListener stores the sent text as a
 * SELF message and passes STCODE to the listener.
 */
public class ChatSendTask {

    /**
     * Static, so every instance shares these; a second start overwrites processedRequest even if
     * an earlier request has not yet been sent.
     */
    public static String emptyText, responseBody, chatCode, processedRequest;
    Context context;
    ResultCallback chatListener;
    BasePage page;
    DatabaseHelper dbHelper;
    String messageText;

    public ChatSendTask(Context context, ResultCallback listener, String message) {
        this.context = context;
        chatListener = listener;
        messageText = message;
    }

    public void start(String method) {
        page = new BasePage();
        dbHelper = new DatabaseHelper(context);
        // The progress dialog opens here; the catch below does not close it, so closing is left to
        // the listeners.
        BasePage.showProgress(context);
        processedRequest = page.buildSoapEnvelope(RequestBuilder.request("WAR", "MSGTEXT", messageText), method);
        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new ChatRequest(this, Request.Method.POST, url, new ChatResponseListener(this), new ChatErrorListener(this));
            // Timeout from AppConstants with one retry; the backoff multiplier of 1.0 grows the
            // timeout before the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request, "Chat_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
