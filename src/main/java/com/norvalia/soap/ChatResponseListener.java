/*
 * Handles the chat reply: it cancels any remaining "Chat_Req" requests, pulls the JSON object out
 * of the SOAP text, and stores the MRRESP status code and message in ChatSendTask's static fields
 * and in ApiResponse. It then saves the message to the old chat table and hands the status code to
 * the task's chat listener. Any parse or storage failure ends with the same 621 error dialog as an
 * empty reply.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.chat.RequestType;
import com.norvalia.model.ApiResponse;
import com.android.volley.Response;

import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

/**
 * Response listener for Chat request
 */
class ChatResponseListener implements Response.Listener<String> {
    final ChatSendTask chatRequest;

    ChatResponseListener(ChatSendTask chatRequest) {
        this.chatRequest = chatRequest;
    }

    @Override
    public void onResponse(String response) {
        Log.d("621", response);
        AppController.getInstance().getRequestQueue().cancelAll("Chat_Req");
        ChatSendTask.emptyText = response;
        // An empty or null reply dismisses progress and reports error 621.
        if (ChatSendTask.emptyText != null && !ChatSendTask.emptyText.isEmpty()) {
            try {
                // Takes everything from the first "{" to the last "}" inclusive, so
                // "<r>{"MRRESP":{...}}</r>" becomes the inner JSON; with no brace, indexOf gives
                // -1, substring throws and the catch shows the error.
                String requestOfString = ChatSendTask.emptyText.substring(ChatSendTask.emptyText.indexOf("{"), ChatSendTask.emptyText.lastIndexOf("}") + 1);
                JSONObject json = new JSONObject(requestOfString);

                Log.d("jsonObject asynctask2", "" + json);

                JSONObject mrresp = json.getJSONObject("MRRESP");

                ChatSendTask.responseBody = mrresp.getString("STCODE");
                ChatSendTask.chatCode = mrresp.getString("STMSG");
                // Turns each literal backslash-n pair in the message into a real newline.
                ChatSendTask.chatCode = ChatSendTask.chatCode.replaceAll("\\\\n", "\\\n");
                ApiResponse.setResponseMessage(ChatSendTask.chatCode);
                ApiResponse.setResponseCode(ChatSendTask.responseBody);

                // The reply is stored as a self message, as the bubble shows it.
                chatRequest.dbHelper.insertChatMessage(DatabaseHelper.oldChatTable, ApiResponse.getMobileNumber(),
                        RequestType.SELF.toString(), ChatSendTask.chatCode,
                        BasePage.getCurrentDateTime());



                BasePage.dismissProgress();
                // The listener receives STCODE, not the message; the message is kept only in
                // ChatSendTask.chatCode, ApiResponse and the database.
                chatRequest.chatListener.onResult(ChatSendTask.responseBody);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(chatRequest.context,
                        "621  " + chatRequest.context.getResources().getString(AppResources.error_occured),
                        DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(chatRequest.context,
                    "621  " + chatRequest.context.getResources().getString(AppResources.error_occured),
                    DrawableIds.error);
        }

    }
}
