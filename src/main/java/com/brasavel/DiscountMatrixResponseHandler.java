/*
 * Parses the server's discount-matrix reply and fills the screen's report list. It cuts the raw
 * string down to its outermost braces, reads the MRRESP object and stores its STCODE in
 * ApiResponse. For status "0" it turns STMSG into DiscountItem rows for a DiscountAdapter. Any
 * other status stores STMSG as the message and sets the screen's result to cancelled. The progress
 * indicator is dismissed on every path, and parse failures show a generic error dialog.
 */
package com.brasavel;

import android.app.Activity;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;
import com.android.volley.Response;
import com.brasavel.adapter.DiscountAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.crashlytics.android.Crashlytics;

class DiscountMatrixResponseHandler implements Response.Listener<String> {
    final DiscountMatrix matrixScreen;

    DiscountMatrixResponseHandler(DiscountMatrix dm) {
        this.matrixScreen = dm;
    }

    @Override
    public void onResponse(String Response) {
        Log.d("DiscountMatrix", Response);
        // Once a response arrives, other queued requests tagged "DiscountMatrix_Req" are
        // cancelled.
        AppController.getInstance().getRequestQueue().cancelAll("DiscountMatrix_Req");
        try {
            // Keeps the text from the first "{" to the last "}" so any wrapper text around the
            // JSON is dropped. With no "{", indexOf gives -1 and substring throws, which the
            // generic catch handles.
            Response = Response
                    .substring(Response.indexOf("{"), Response.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(Response);
            Log.d("jsonObject", "" + jsonObject);
            JSONObject jobj = jsonObject.getJSONObject("MRRESP");
            ApiResponse.setStatusCode(jobj.getString("STCODE"));
            if (ApiResponse.getStatusCode().equals("0")) {
                ArrayList<DiscountMatrix.DiscountItem> rowList = new ArrayList<>();

                // STMSG may be an array of rows, a single object that becomes one row, or a plain
                // value that is kept as a message.
                Object object = jobj.get("STMSG");

                if (object instanceof JSONArray) {
                    JSONArray jsonArray = jobj.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonList = jsonArray.getJSONObject(i);
                        // DiscountItem is an inner class, so each instance is created through the
                        // screen object.
                        DiscountMatrix.DiscountItem mr = matrixScreen.new DiscountItem();
                        mr.setServiceName(jsonList.getString("SN"));
                        mr.setDiscountPercent(jsonList.getString("DP"));
                        mr.setDiscountType(jsonList.getString("DT"));
                        rowList.add(mr);
                    }
                } else if (object instanceof JSONObject) {
                    JSONObject jsonList = jobj.getJSONObject("STMSG");

                    DiscountMatrix.DiscountItem mr = matrixScreen.new DiscountItem();
                    mr.setServiceName(jsonList.getString("SN"));
                    mr.setDiscountPercent(jsonList.getString("DP"));
                    mr.setDiscountType(jsonList.getString("DT"));
                    rowList.add(mr);
                } else {
                    ApiResponse.setMessage(jobj.getString("STMSG"));
                }

                // The adapter is set even when rowList is empty, as in the plain-value case, so
                // any earlier rows are replaced by an empty list.
                DiscountAdapter da = new DiscountAdapter(matrixScreen, R.layout.discount_matrix_row, rowList);

                matrixScreen.reportList.setAdapter(da);
                BasePage.dismissProgress();
            } else {
                ApiResponse.setMessage(jobj.getString("STMSG"));
                BasePage.dismissProgress();
                matrixScreen.setResult(Activity.RESULT_CANCELED);
            }
        } catch (JSONException e) {
            BasePage.dismissProgress();
            e.printStackTrace();
            BasePage.showErrorDialog(matrixScreen,
                    "DiscountMatrix  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
            Crashlytics.logException(e);
        } catch (Exception e) {
            BasePage.dismissProgress();
            e.printStackTrace();
            Crashlytics.logException(e);
            BasePage.showErrorDialog(matrixScreen,
                    "DiscountMatrix  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
        }

    }
}
