/*
 * Handles a failed chat send: it logs and reports the Volley error, closes the shared progress
 * dialog and shows an error dialog whose text BasePage builds from code "621" and the error, using
 * the page and context held by the ChatSendTask.
 */
package com.norvalia.soap;

import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;

/**
 * Error listener for Chat request
 */
class ChatErrorListener implements Response.ErrorListener {
    final ChatSendTask chatRequest;

    ChatErrorListener(ChatSendTask chatRequest) {
        this.chatRequest = chatRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("621", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgress();
        String mainmessage = chatRequest.page.buildErrorMessage(chatRequest.context, "621", error);
        BasePage.showErrorDialog(chatRequest.context,
                mainmessage,
                DrawableIds.error);
    }
}
