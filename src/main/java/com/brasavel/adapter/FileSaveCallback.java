/*
 * Receives the saved receipt file after a receipt download and either opens it or shows an error
 * dialog in the adapter's context. Success is judged by the status code that ApiResponse holds
 * statically.
 */
package com.brasavel.adapter;

import android.content.Context;

import com.norvalia.BasePage;
import com.norvalia.callback.FileSaveListener;
import com.norvalia.model.ApiResponse;
import com.brasavel.R;

import java.io.File;

class FileSaveCallback implements FileSaveListener {

    final OfflineReceiptClickListener receiptListener;

    FileSaveCallback(OfflineReceiptClickListener receiptListener) {
        this.receiptListener = receiptListener;
    }

    @Override
    public void onFileReady(File receipt) {
        Context context;
        String errorMessage = "";
        // Status "0" with a non-null file opens the file and returns before the dialog. Status "0"
        // with a null file shows a fixed message, and any other code shows ApiResponse's status
        // message.
        if (ApiResponse.getStatusCode().equalsIgnoreCase("0")) {
            if (receipt != null) {
                receiptListener.adapter.activity.openFile(receipt, receiptListener.adapter.context);
                return;
            } else {
                context = receiptListener.adapter.context;
                errorMessage = "File Not Save Successfully";
            }
        } else {
            context = receiptListener.adapter.context;
            errorMessage = ApiResponse.getStatusMessage();
        }
        BasePage.showErrorDialog(context, errorMessage, R.drawable.error);
    }
}
