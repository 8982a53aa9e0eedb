/*
 * Handles the receipt reply. It cuts out the JSON, stores STCODE in ApiResponse, and on status "0"
 * reads the file name (FN), type (FT) and base64 content (FI) into the owner. Image types are
 * saved through page.saveBase64Image and ".pdf" through the owner's writeReceiptFile, but only
 * once WRITE_EXTERNAL_STORAGE is granted. Without that permission it asks the Activity for it,
 * using request code 1 for images and 2 for PDFs, so the owner's onRequestPermissionsResult can
 * finish the save. In every non-failing path it then closes the progress dialog and passes
 * owner.file to the callback.
 */
package com.norvalia.soap;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import android.support.v4.content.ContextCompat;
import com.crashlytics.android.Crashlytics;

class ReceiptResponseListener implements Response.Listener<String> {
    final TransactionReceipt owner;

    ReceiptResponseListener(TransactionReceipt receipt) {
        this.owner = receipt;
    }

    @Override
    public void onResponse(String response) {
        Log.d("252", response);

        // Cancels any remaining requests with the receipt tag once this reply arrives.
        AppController.getInstance().getRequestQueue().cancelAll("TrnStatus_Req");
        TransactionReceipt.responseText = response;
        if (TransactionReceipt.responseText != null && !TransactionReceipt.responseText.isEmpty()) {
            try {
                // Slices from the first '{' to the last '}'. If there are no braces, substring
                // throws a non-JSON exception, which the second catch handles.
                int start = TransactionReceipt.responseText.indexOf("{");
                int end = TransactionReceipt.responseText.lastIndexOf("}");
                String json = TransactionReceipt.responseText.substring(start, end + 1);
                this.owner.rootJson = new JSONObject(json);
                Log.d("jsonObject  group2", this.owner.rootJson + "");
                this.owner.mrResp = this.owner.rootJson.getJSONObject("MRRESP");
                String statusCode = this.owner.mrResp.getString("STCODE");
                ApiResponse.setStatusCode(statusCode);
                if (statusCode.equals("0")) {
                    // STMSG must be a single object here; if it is an array, getJSONObject throws
                    // JSONException and the first catch shows the error dialog.
                    JSONObject jsonArray = this.owner.mrResp.getJSONObject("STMSG");
                    // The file name and type go into static fields, so writeReceiptFile and a
                    // later permission callback can read them.
                    TransactionReceipt.fileName = jsonArray.getString("FN");
                    TransactionReceipt.fileType = jsonArray.getString("FT");
                    // fileId holds the FI value, which both save paths decode as base64 file
                    // content.
                    this.owner.fileId = jsonArray.getString("FI");
                    // The type includes the leading dot and is compared without case, so ".JPG" or
                    // ".Png" also take the image path.
                    if (TransactionReceipt.fileType.equalsIgnoreCase(".jpeg") || TransactionReceipt.fileType.equalsIgnoreCase(".jpg") || TransactionReceipt.fileType.equalsIgnoreCase(".png")) {
                        try {
                            // owner.context must be an Activity for the permission calls; any
                            // other Context throws ClassCastException, which is caught just below
                            // and shown as an error dialog.
                            if (ContextCompat.checkSelfPermission(this.owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Both branches make the same request, so a rationale is never
                                // shown; request code 1 marks the image path for
                                // onRequestPermissionsResult.
                                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    android.support.v4.app.ActivityCompat.requestPermissions((Activity) this.owner.context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                            1);

                                } else {
                                    android.support.v4.app.ActivityCompat.requestPermissions((Activity) this.owner.context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                            1);
                                }
                            } else {
                                // With permission already granted, the image is saved at once and
                                // owner.file holds the result.
                                this.owner.file = this.owner.page.saveBase64Image(this.owner.fileId, TransactionReceipt.fileName, TransactionReceipt.fileType);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Crashlytics.logException(exception);
                            // This error comes from the save or permission step only. Execution
                            // then continues to dismiss progress and call the callback with
                            // owner.file as it stands.
                            BasePage.showErrorDialog(this.owner.context, "252  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                        }
                    } else if (TransactionReceipt.fileType.equalsIgnoreCase(".pdf")) {
                        try {
                            if (ContextCompat.checkSelfPermission(this.owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // Request code 2 marks the PDF path, which
                                    // onRequestPermissionsResult finishes with writeReceiptFile.
                                    android.support.v4.app.ActivityCompat.requestPermissions((Activity) this.owner.context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                            2);

                                } else {
                                    android.support.v4.app.ActivityCompat.requestPermissions((Activity) this.owner.context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                            2);
                                }
                            } else {
                                // writeReceiptFile decodes fileId and writes it under the receipt
                                // directory, throwing IOException on an unsafe name or a failed
                                // write.
                                this.owner.file = this.owner.writeReceiptFile(this.owner.fileId);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Crashlytics.logException(exception);
                            BasePage.showErrorDialog(this.owner.context, "252  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                        }
                    }
                } else {
                    // A non-zero status stores STMSG as the message and skips saving, but still
                    // reaches the callback below.
                    ApiResponse.setStatusMessage(this.owner.mrResp.getString("STMSG"));
                }

                // When permission had to be requested, owner.file still holds its earlier value at
                // this point (null on a fresh instance). The callback therefore gets that value
                // now, and the permission result may call it again.
                BasePage.dismissProgress();
                this.owner.callback.onFileReady(this.owner.file);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                Crashlytics.logException(jsonException);
                BasePage.dismissProgress();
                BasePage.showErrorDialog(this.owner.context, "252  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            } catch (Exception exception) {
                Crashlytics.logException(exception);
                exception.printStackTrace();
                BasePage.dismissProgress();
                BasePage.showErrorDialog(this.owner.context, "252  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
            }
        } else {
            BasePage.dismissProgress();
            BasePage.showErrorDialog(this.owner.context, "252  " + this.owner.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
        }
    }
}
