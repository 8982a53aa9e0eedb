/*
 * Handles the text reply of the login request made from OtpDialogFragment. It pulls the JSON
 * object out of the reply and stores its message and status code in ApiResponse. On status "0" it
 * makes sure an OTP status row exists for the mobile number, then opens HomePage. Any other
 * status, or any exception while parsing or querying, dismisses the progress indicator and shows a
 * message.
 */
package com.brasavel;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.ApiResponse;

import org.json.JSONObject;
import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;

class LoginResponseListener implements Response.Listener<String> {
    final OtpDialogFragment fragment;

    LoginResponseListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Response", response);

        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");

        if (response != null && !response.isEmpty()) {
            try {
                // The reply may carry text around the JSON, so it is cut from the first "{" to the
                // last "}": for ok{"MRRESP":{}}end that leaves {"MRRESP":{}}. A reply without
                // braces makes substring throw, which lands in the catch below.
                int start = response.indexOf("{");
                int end = response.lastIndexOf("}");
                String json = response.substring(start, end + 1);
                JSONObject object = new JSONObject(json);
                Log.d("jsonObject", "" + object);

                JSONObject jsonObject = object.getJSONObject("MRRESP");
                ApiResponse.setMessage(jsonObject.getString("STMSG"));
                ApiResponse.setStatusCode(jsonObject.getString("STCODE"));

                if (ApiResponse.getStatusCode().equals("0")) {
                    BasePage.dismissProgress();

                    DatabaseHelper dHelper = new DatabaseHelper(fragment.getActivity());
                    Cursor cursor = dHelper.queryByColumn(DatabaseHelper.otpStatusTable,
                            "MobileNumber",
                            ApiResponse.getMobileNumber());

                    // A row with status "0" is inserted only when none exists for this number, so
                    // a repeated login adds no second row.
                    if (cursor != null) {
                        if (cursor.getCount() <= 0) {
                            dHelper.insertOtpStatus(DatabaseHelper.otpStatusTable,
                                    ApiResponse.getMobileNumber(),
                                    "0");
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    Intent intent = new Intent(fragment.getActivity(),
                            HomePage.class);
                    fragment.getActivity().startActivity(intent);
                } else {
                    BasePage.dismissProgress();
                    BasePage.showErrorDialog(fragment.getActivity(),
                            ApiResponse.getMessage(),
                            R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(fragment.getActivity(),
                        fragment.getActivity().getResources().getString(R.string.inconvinience),
                        R.drawable.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(fragment.getActivity(),
                    fragment.getActivity().getResources().getString(R.string.inconvinience),
                    R.drawable.error);
        }
    }
}
