/*
 * Requests a transaction receipt file and saves it to storage. start stores the request type,
 * creates the BasePage and shows progress, then requestStatus builds an encrypted receipt request
 * for that type and the login key. It wraps this in a SOAP envelope in the static requestBody and
 * queues a POST tagged TrnStatus_Req. ReceiptResponseListener fills fileName, fileType and fileId,
 * then saves the file or asks for storage permission. onRequestPermissionsResult, when called with
 * code 1 or 2, finishes the matching save. Most request state is static, so all instances share it
 * and the last start decides what is sent.
 */
package com.norvalia.soap;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;

import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.AppResources;
import com.norvalia.BasePage;
import com.norvalia.DrawableIds;
import com.norvalia.RequestBuilder;
import com.norvalia.model.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.crashlytics.android.Crashlytics;

public class TransactionReceipt extends android.support.v7.app.AppCompatActivity {
    /**
     * These static fields are shared by every instance and by the listener classes, so two
     * receipts in flight would overwrite each other's values.
     */
    public static String responseText = "";
    public static String requestBody;
    public static String fileName;
    public static String fileType;
    public static String encryptedRequest;
    public static String loginKey;
    public static String requestType;
    final String tag = "252";
    Context context;
    BasePage page;
    /**
     * Stays null until a save succeeds; the callback receives it as it stands.
     */
    File file = null;
    com.norvalia.callback.FileSaveListener callback;
    JSONObject rootJson;
    JSONObject mrResp;
    /**
     * Holds the FI value from the reply, which is decoded as base64 file content.
     */
    String fileId;

    public TransactionReceipt(Context context, com.norvalia.callback.FileSaveListener callback, String loginKey) {
        this.context = context;
        this.callback = callback;
        TransactionReceipt.loginKey = loginKey;
    }

    /**
     * Decodes the base64 content and writes it to fileName inside the receipt directory, creating
     * that directory if needed, then returns the File. It throws IOException if the name resolves
     * outside the directory or if opening or writing the file fails.
     */
    File writeReceiptFile(String encodedImage) throws IOException {
        byte[] data = null;

        long timestamp = System.currentTimeMillis();
        if (encodedImage != null) {
            // If encodedImage is null, data stays null and write() fails.
            data = Base64.decode(encodedImage, Base64.DEFAULT);
        }


        File baseDir;
        // Falls back to the app's internal files directory when external storage is not mounted.
        if (this.page.isExternalStorageMounted()) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = this.context.getFilesDir();
        }

        // The receipt directory is the base directory plus the configured receipt directory name.
        File receiptDir = new File(baseDir.getAbsoluteFile() + "/" + AppConfig.getReceiptDirectory());
        if (!receiptDir.exists()) {
            // mkdirs is tried a second time if the first call reports failure. If the directory
            // still does not exist, FileOutputStream fails later with an IOException.
            boolean created = receiptDir.mkdirs();
            if (!created) {
                receiptDir.mkdirs();
            }
        }

        File receiptFile = new File(baseDir.getAbsoluteFile() + "/" + AppConfig.getReceiptDirectory() + "/" + fileName);
        String receiptDirPath = receiptDir.getCanonicalPath();
        // Canonical paths resolve "..". For example, fileName "../x.pdf" resolves to the base
        // directory, which does not start with the receipt directory plus a separator, so the
        // write is refused.
        if (!receiptFile.getCanonicalPath().startsWith(receiptDirPath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // A receipt with the same name is removed before the new content is written.
        if (receiptFile.exists()) {
            receiptFile.delete();
        }

        // This is the same location as receiptFile, since both are the directory path plus "/"
        // plus fileName.
        String path = receiptDir.getAbsolutePath() + "/" + fileName;
        FileOutputStream stream = new FileOutputStream(path);
        try {
            stream.write(data);
            stream.flush();
        } finally {
            stream.close();
        }
        return receiptFile;
    }


    public void start(String type) {
        requestType = type;
        // page must be created before requestStatus, which uses it for the envelope, and before
        // the listeners, which use it for saving and error text.
        this.page = new BasePage();
        BasePage.showProgress(this.context);
        this.requestStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The codes match those ReceiptResponseListener passes to requestPermissions: 1 for image
        // receipts and 2 for PDFs.
        switch (requestCode) {
            case 1:
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    try {
                        // Relies on fileId, fileName and fileType, which the response listener set
                        // before asking for permission.
                        this.file = this.page.saveBase64Image(this.fileId, fileName, fileType);
                        BasePage.dismissProgress();
                        this.callback.onFileReady(this.file);
                    } catch (Exception exception) {
                        BasePage.showErrorDialog(this.context, "252"+"  " + this.context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                        exception.printStackTrace();
                    }
                } else {
                    // Permission Denied
                    BasePage.showErrorDialog(context, "Permission Compulsary for Image Save", DrawableIds.error);
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Permission Granted
                        this.file = this.writeReceiptFile(this.fileId);
                        BasePage.dismissProgress();
                        this.callback.onFileReady(this.file);
                    } catch (Exception exception) {
                        BasePage.showErrorDialog(context, "252"+"  " + context.getResources().getString(AppResources.error_occured), DrawableIds.error);
                        exception.printStackTrace();
                    }
                } else {
                    // Permission Denied
                    BasePage.showErrorDialog(context, "Permission Compulsary for PDF Save", DrawableIds.error);
                }

                break;

            default:
                break;
        }
    }

    protected void requestStatus() {
        // A switch on a String throws NullPointerException if requestType is null. An unknown type
        // leaves encryptedRequest at its previous static value, which is null on first use.
        switch (requestType) {
            case "GetTopupRequestReceipt":
                encryptedRequest = RequestBuilder.buildReceiptRequest("GTRR", loginKey);
                break;

            case "GetOfflineTransactionReceipt":
                encryptedRequest = RequestBuilder.buildReceiptRequest("OFFTRNREC", loginKey);
                break;

            default:
                break;

        }


        // The request type is passed as the second argument of the envelope, next to the encrypted
        // request.
        requestBody = this.page.buildSoapEnvelope(encryptedRequest, requestType);

        try {
            String url = AppConfig.getBaseUrl() + "service.asmx";
            Request<String> request = new ReceiptRequest(this, Request.Method.POST, url, new ReceiptResponseListener(this), new ReceiptErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0F));
            // The tag matches the one the response listener cancels, and the timeout doubles on
            // the single retry.
            AppController.getInstance().addToRequestQueue(request, "TrnStatus_Req");
        } catch (Exception exception) {
            exception.printStackTrace();
            Crashlytics.logException(exception);

        }

    }
}
