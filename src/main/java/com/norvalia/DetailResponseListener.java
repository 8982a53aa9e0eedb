/*
 * Fills a spinner's adapter from a field-list reply. It cancels the other requests queued under
 * its tag, extracts the JSON between the outer braces, and stores STCODE in ApiResponse. On "0" it
 * keeps STMSG in detail.extra and turns either an array of entries or a single entry into
 * FieldItems, with the description from DF and the code from VF. Any other status shows STMSG as
 * an error.
 */
package com.norvalia;

import android.util.Log;

import com.norvalia.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class DetailResponseListener implements Response.Listener<String> {

    final ServiceFieldListListener holder;
    final OSerDynamicDetail.FieldAdapter adapter;
    /**
     * Request-queue tag whose requests are cancelled once this reply arrives.
     */
    final String tag;

    DetailResponseListener(ServiceFieldListListener holder, OSerDynamicDetail.FieldAdapter adapter, String tag) {
        this.holder = holder;
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onResponse(String response) {
        Log.d("581", response);
        // Cancels the other queued requests for this field's list once this response has arrived.
        AppController.getInstance().getRequestQueue().cancelAll(tag);

        // A null or empty reply returns without a dialog and without dismissing progress.
        if (response == null) return;
        if (response.isEmpty()) return;

        try {
            String substring = response.substring(response.indexOf("{"), response.lastIndexOf("}")+1);
            JSONObject jsonObject  = new JSONObject(substring);
            Log.d("jsonObject",""+jsonObject);
            JSONObject mainObj = jsonObject.getJSONObject("MRRESP");
            ApiResponse.setStatusCode(mainObj.getString("STCODE"));
            if (ApiResponse.getStatusCode().equals("0")) {
                holder.detail.extra = mainObj.get("STMSG");


                if (holder.detail.extra instanceof JSONArray) {


                    JSONArray itemArray = mainObj.getJSONArray("STMSG");
                    // Runs i from 1 so that i is the insert position and i - 1 is the array index.
                    // Entries e0, e1 and e2 land at positions 1, 2 and 3, leaving position 0, the
                    // no-selection entry, untouched.
                    for (int i = 1; i <= itemArray.length(); i++) {

                        JSONObject item = itemArray.getJSONObject(i - 1);

                        OSerDynamicDetail.FieldItem fieldItem = holder.detail.new FieldItem();
                        fieldItem.setDescription(item.getString("DF"));
                        fieldItem.setCode(item.getString("VF"));
                        adapter.items.add(i, fieldItem);
                    }
                } else if (holder.detail.extra instanceof JSONObject) {
                    JSONObject item = mainObj.getJSONObject("STMSG");
                    OSerDynamicDetail.FieldItem fieldItem = holder.detail.new FieldItem();
                    fieldItem.setDescription(item.getString("DF"));
                    fieldItem.setCode(item.getString("VF"));
                    // A single object becomes the entry at position 1.
                    adapter.items.add(1, fieldItem);

                }
                // Every value in this spinner's list is added, including entries stored by earlier
                // responses.
                adapter.addAll(adapter.items);
                adapter.notifyDataSetChanged();
            } else {
                ApiResponse.setStatusMessage(mainObj.getString("STMSG"));
                BasePage.showErrorDialog(holder.detail, ApiResponse.getStatusMessage(), DrawableIds.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // In this listener, progress is dismissed only when an exception occurs.
            BasePage.dismissProgress();
            BasePage.showErrorDialog(holder.detail,"581  " + holder.detail.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
