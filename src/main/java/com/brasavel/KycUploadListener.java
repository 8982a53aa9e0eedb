/*
 * Handles the server reply to a KYC document upload. Network errors and empty or unreadable
 * replies end in the generic error dialog. For a parsed reply, the MRRESP block's STCODE chooses
 * between a success dialog and an error dialog; both show the server's STMSG. On success, the five
 * document previews go back to the gallery icon and the five number fields are emptied, ready for
 * a fresh upload.
 */
package com.brasavel;

import android.os.Build;
import android.util.Log;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONObject;

class KycUploadListener implements StringRequestListener {
    final KYCUpload activity;

    KycUploadListener(KYCUpload activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        // Closes the upload's progress dialog before anything is reported.
        BasePage.dismissProgress();
        // A non-zero code comes with a response body, so the code and body are logged too; with
        // code 0 only the detail is logged.
        if (error.getErrorCode() != 0) {
            Log.d("Arlen", "onError errorCode : " + error.getErrorCode());
            Log.d("Arlen", "onError errorBody : " + error.getErrorBody());
            Log.d("Arlen", "onError errorDetail : " + error.getErrorDetail());
        } else {
            Log.d("Arlen", "onError errorDetail : " + error.getErrorDetail());
        }
        BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String response) {
        // An empty body closes the progress dialog and shows the error dialog.
        if (!response.isEmpty()) {
            BasePage.dismissProgress();

            // Text around the JSON is cut off, so "abc{...}xyz" parses as "{...}". A reply with no
            // braces makes substring throw, and that lands in the catch below.
            try {
                // Only the outermost JSON object of the response body is parsed
                JSONObject json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                Log.d("Arlen", "" + json);
                JSONObject result = json.getJSONObject("MRRESP");
                // STCODE 0 means success; both branches show STMSG as the dialog text.
                if (result.getInt("STCODE") == 0) {
                    BasePage.showErrorDialog(this.activity, result.getString("STMSG"), R.drawable.success);
                    // API 21 and above use the theme-aware two-argument getDrawable; older
                    // versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.activity.panCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        this.activity.aadhaarCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        this.activity.drivingLicenseImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        this.activity.electionCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        this.activity.gstImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                    } else {
                        this.activity.panCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                        this.activity.aadhaarCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                        this.activity.drivingLicenseImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                        this.activity.electionCardImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                        this.activity.gstImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                    }

                    // The number fields are emptied together with the image previews, so no old
                    // entry is left for the next upload.
                    this.activity.panCardNoField.setText("");
                    this.activity.aadhaarCardNoField.setText("");
                    this.activity.drivingNoField.setText("");
                    this.activity.electionNoField.setText("");
                    this.activity.gstNoField.setText("");
                } else {
                    BasePage.showErrorDialog(this.activity, result.getString("STMSG"), R.drawable.error);
                }

            } catch (Exception e) {
                // Any parse failure, including a missing MRRESP, STCODE or STMSG key, shows the
                // generic error message.
                e.printStackTrace();
                BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.showErrorDialog(this.activity, this.activity.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
