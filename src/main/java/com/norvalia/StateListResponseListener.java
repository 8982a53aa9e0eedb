/*
 * Refreshes the locally stored state list from a server reply. The JSON is cut out of the reply
 * and its MRRESP status is stored in ApiResponse. On status "0" the state table is emptied and
 * refilled from STMSG; otherwise STMSG is shown as a toast. A null or empty reply, or any
 * exception, produces no toast.
 */
package com.norvalia;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.StateItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

class StateListResponseListener implements Response.Listener<String> {

    final Context context;
    final BasePage page;

    StateListResponseListener(BasePage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onResponse(String s) {
        if (s != null && !s.isEmpty()) {
            try {

                // Keeps the text from the first "{" to the last "}", dropping any wrapper; a reply
                // without braces makes substring throw, and the catch below only prints it.
                final String jdata = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                final JSONObject json = new JSONObject(jdata);
                Log.d("jsonObject  group2", "" + json);
                JSONObject jobj2 = json.getJSONObject("MRRESP");
                String result = jobj2.getString("STCODE");
                ApiResponse.setStatusCode(result);

                Object extra = jobj2.get("STMSG");
                // Only "0" counts as success; STMSG then holds state data instead of an error
                // text.
                if (result.equals("0")) {

                    ArrayList<StateItem> arrayofstateInfo = new ArrayList<StateItem>();

                    // The table is cleared before parsing, so an item missing STID or STNM throws
                    // before the insert and leaves the table empty.
                    page.dbHelper.clearTable(DatabaseHelper.stateInfoTable);

                    // STMSG may be an array of states or a single state object; any other type
                    // leaves the list empty, so an empty list is inserted into the cleared table.
                    if (extra instanceof JSONArray) {
                        final JSONArray json_data = jobj2.getJSONArray("STMSG");

                        for (int i = 0; i < json_data.length(); i++) {
                            final JSONObject json_data1 = json_data.getJSONObject(i);
                            StateItem objState = new StateItem();
                            objState.setStateId(json_data1.getInt("STID"));
                            objState.setStateName(json_data1.getString("STNM"));
                            arrayofstateInfo.add(objState);
                        }
                    } else if (extra instanceof JSONObject) {
                        JSONObject json_data1 = jobj2.getJSONObject("STMSG");
                        StateItem objState = new StateItem();
                        objState.setStateId(json_data1.getInt("STID"));
                        objState.setStateName(json_data1.getString("STNM"));
                        arrayofstateInfo.add(objState);
                    }
                    page.dbHelper.insertStateList(DatabaseHelper.stateInfoTable, arrayofstateInfo);
                    Toast.makeText(context,
                            "561State Updated Successfully",
                            Toast.LENGTH_LONG).show();

                } else {
                    // In the failure case STMSG is read as text and kept in ApiResponse for later
                    // readers.
                    ApiResponse.setStatusMessage(jobj2.getString("STMSG"));
                    Toast.makeText(context,
                            "561 " + ApiResponse.getStatusMessage(),
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }
}
