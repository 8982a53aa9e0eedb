/*
 * Handles the end of a receipt file save. When ApiResponse's status is "0" and a file arrived, it
 * is opened through the adapter's activity. When the status is "0" and the file is null, a
 * save-failure dialog is shown; any other status shows ApiResponse's message in the dialog. All
 * these calls use TopupRequestAdapter's static context.
 */
package com.brasavel.adapter;

import android.content.Context;

import com.norvalia.BasePage;
import com.norvalia.callback.FileSaveListener;
import com.norvalia.model.ApiResponse;
import com.brasavel.R;

import java.io.File;

class FileCallback implements FileSaveListener {
    
    final TopupReceiptClickListener owner;
    
    FileCallback(TopupReceiptClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFileReady(File file) {
        Context context;
        String message;
        
        // equalsIgnoreCase is called on the stored status, so a status must be set before this
        // runs.
        if (ApiResponse.getResponseStatus().equalsIgnoreCase("0")) {
            if (file != null) {
                owner.adapter.activity.openFile(file,
                                                            TopupRequestAdapter.context);
            } else {
                context = TopupRequestAdapter.context;
                message = "File Not Save Successfully";
                BasePage.showErrorDialog(context, message,
                                                  R.drawable.error);
            }
        } else {
            context = TopupRequestAdapter.context;
            message = ApiResponse.getResponseMessage();
            BasePage.showErrorDialog(context, message,
                                              R.drawable.error);
        }
    }
}
