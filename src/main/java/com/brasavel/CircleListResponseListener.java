/*
 * Parses a Volley string reply holding a list of circles and hands their names to the Prepaid
 * screen. The JSON wraps an MRRESP object whose STCODE is stored in ApiResponse. On "0", STMSG
 * holds circle entries, either as an array or as a single object; on any other code STMSG is error
 * text shown in a toast.
 */
package com.brasavel;

import android.util.Log;
import android.widget.Toast;

import com.norvalia.model.ApiResponse;
import com.norvalia.model.DescriptionItem;
import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CircleListResponseListener implements Response.Listener<String> {
    final Prepaid activity;

    CircleListResponseListener(Prepaid prepaid) {
        this.activity = prepaid;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A null or empty response does nothing: no toast and no list.
            if (response != null && !response.isEmpty()) {
                // Only the text from the first "{" to the last "}" is parsed; with no braces,
                // substring throws and the error is logged and shown in a toast.
                String substring = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject root = new JSONObject(substring);
                Log.d("jsonObject  group2", "" + root);
                JSONObject mrresp = root.getJSONObject("MRRESP");
                String stcode = mrresp.getString("STCODE");
                ApiResponse.setStatusCode(stcode);
                // STMSG is read untyped because it comes as an array for several circles and as a
                // bare object for one.
                Object stmsg = mrresp.get("STMSG");

                if (stcode.equals("0")) {
                    ArrayList<DescriptionItem> arrayList = new ArrayList<>();
                    if (stmsg instanceof JSONArray) {
                        JSONArray jSONArray = mrresp.getJSONArray("STMSG");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            DescriptionItem circleItem = new DescriptionItem();
                            circleItem.setCircleName(jSONObject.getString("CIRNM"));
                            arrayList.add(circleItem);
                        }
                    } else if (stmsg instanceof JSONObject) {
                        JSONObject jSONObject2 = mrresp.getJSONObject("STMSG");
                        DescriptionItem circleItem2 = new DescriptionItem();
                        circleItem2.setCircleName(jSONObject2.getString("CIRNM"));
                        arrayList.add(circleItem2);
                    }
                    // Returning here skips the error-message handling below.
                    this.activity.showCircleList(arrayList);
                    return;
                }

                // The message is also stored in ApiResponse before the toast reads it back.
                ApiResponse.setStatusMessage(mrresp.getString("STMSG"));
                Toast.makeText(this.activity, "571 " + ApiResponse.getStatusMessage(), Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "571 " + this.activity.getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        }
    }
}
