/*
 * Handles the TaskRequest reply. It cuts the JSON object out of the text, stores MRRESP.STCODE and
 * STMSG in TaskRequest's static fields and in ApiResponse, closes the progress dialog and passes
 * the status code to the owner's requestData callback. STMSG is read as a string, so there is no
 * array or object branch.
 */
package com.norvalia.soap;

import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;

import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class TaskCmnResponseListener implements Response.Listener<String> {
    final  TaskRequest owner;

    TaskCmnResponseListener(TaskRequest owner){
        this.owner = owner;
    }

        @Override
        public void onResponse(String response) {

            Log.d("821", response);
            // Cancels other queued "TaskCmn_Req" requests, so only this reply is handled.
            AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");
            TaskRequest.submitRequest = response;
            if (TaskRequest.submitRequest == null || TaskRequest.submitRequest.isEmpty()) {
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"821  " + owner.context.getResources().getString(AppResources.error_occured),DrawableIds.error);
                return;
            }
            try {
                // extract the JSON object embedded in the response
                JSONObject statusObject = new JSONObject(TaskRequest.submitRequest.substring(TaskRequest.submitRequest.indexOf("{"), TaskRequest.submitRequest.lastIndexOf("}") + 1));
                Log.d("jsonObject asynctask2", "" + statusObject);

                JSONObject responseObjectSub = statusObject.getJSONObject("MRRESP");
                TaskRequest.statusCode = responseObjectSub.getString("STCODE");

                TaskRequest.statusMessage =  responseObjectSub.getString("STMSG");
                ApiResponse.setStatusMessage(TaskRequest.statusMessage);
                ApiResponse.setStatusCode(TaskRequest.statusCode);
                // The dialog closes before the callback runs, and every status code, not only "0",
                // reaches the callback.
                BasePage.dismissProgress();
                owner.requestData.onResult(TaskRequest.statusCode);

            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(owner.context,"821  " + owner.context.getResources().getString(AppResources.error_occured),DrawableIds.error);
            }
        }

}
