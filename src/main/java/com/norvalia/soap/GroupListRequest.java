/*
 * Sends a request with code GGL as a SOAP envelope, cuts the JSON out of the reply and, on status
 * 0, turns each STMSG row into a GroupItem, rewrites the group table and hands the list to the
 * callback. idKey and nameKey, set in the constructor, choose which row keys become each group's
 * id and name. A network error, an empty reply or a parse failure shows a "311" error dialog
 * instead of calling back, while a non-zero status still calls back with an empty list.
 */
package com.norvalia.soap;

import android.content.Context;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.SoapStringRequest;
import com.norvalia.DrawableIds;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.callback.GroupListCallback;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.model.GroupItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the member group list, stores it in the group table and returns it through
 * GroupListCallback: the group twin of PatternFetcher.
 */
public class GroupListRequest {

    /**
     * Static, so a later execute on any instance replaces it; it is also handed straight to the
     * request as its body.
     */
    public static String encryptedRequest;
    Context context;
    GroupListCallback callback;
    String idKey, nameKey;
    DatabaseHelper helper;
    BasePage page;

    public GroupListRequest(Context context, GroupListCallback callback, String idKey, String nameKey) {
        this.context = context;
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    public void execute(String method) {
        helper = new DatabaseHelper(context);
        page = new BasePage();
        // Built before the try, so an exception while building the envelope reaches the caller
        // instead of being logged.
        encryptedRequest = page.buildSoapEnvelope(RequestBuilder.request("GGL"), method);
        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            // Replies go to onReply; errors are logged to Crashlytics, close the progress dialog
            // and show a 311 message built from the Volley error.
            Request<String> request = new SoapStringRequest(page, Request.Method.POST, url, this::onReply, error -> {
                Crashlytics.logException(error);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(context, page.buildErrorMessage(context, "311", error), DrawableIds.error);
            }, encryptedRequest);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request, "Group_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /** As PatternResponseListener: STMSG holds the rows (or one row); the table is replaced on "0". */
    void onReply(String response) {
        // A null or empty reply shows the 311 error and returns without calling the callback.
        if (response == null || response.isEmpty()) {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(context, "311  " + context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            return;
        }
        ArrayList<GroupItem> groups = new ArrayList<>();
        try {
            // Cuts from the first "{" to the last "}" to drop the SOAP wrapping; with no "{" the
            // start is -1, substring throws and the catch shows the error.
            JSONObject mrresp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            String statusCode = mrresp.getString("STCODE");
            // Stored in ApiResponse before branching, so whoever the callback reaches can read it
            // afterwards.
            ApiResponse.setStatusCode(statusCode);
            if (statusCode.equals("0")) {
                Object stmsg = mrresp.get("STMSG");
                // A single row comes as an object and is wrapped in a one-element array; any other
                // type, such as text, gives an empty array and zero groups, and the table is still
                // cleared below.
                JSONArray rows = stmsg instanceof JSONArray ? (JSONArray) stmsg : stmsg instanceof JSONObject ? new JSONArray().put(stmsg) : new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    GroupItem group = new GroupItem();
                    // A row missing idKey or nameKey makes getString throw before the table is
                    // touched, so nothing is saved and the error dialog shows.
                    group.setPatternId(rows.getJSONObject(i).getString(idKey));
                    group.setPatternName(rows.getJSONObject(i).getString(nameKey));
                    groups.add(group);
                }
                // The old rows are cleared before the insert, so a status-0 reply with no rows
                // leaves the table empty.
                helper.clearTable(DatabaseHelper.groupListTable);
                // Rows are written under the mobile number currently held in ApiResponse.
                helper.insertGroupList(DatabaseHelper.groupListTable, ApiResponse.getMobileNo(), groups);
            } else {
                // On a non-zero code the message text goes to ApiResponse and groups stays empty.
                ApiResponse.setStatusMessage(mrresp.getString("STMSG"));
            }
            // Reached on success and on a server-reported failure, which the stored status code
            // tells apart; this path does not close the progress dialog, unlike the error paths.
            callback.onGroupListLoaded(groups);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.dismissProgress();
            BasePage.showErrorDialog(context, "311  " + context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
