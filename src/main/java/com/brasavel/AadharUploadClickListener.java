/*
 * Opens an image picker for the Aadhaar card image on KYCUpload. KycImagePickListener handles the
 * picked image and KycCancelListener handles a cancel; both reach the upload screen through this
 * listener.
 */
package com.brasavel;

import android.graphics.Color;
import android.view.View;

import com.norvalia.imagepicker.ImagePickerDialog;

class AadharUploadClickListener implements View.OnClickListener {
    final KYCUpload upload;

    AadharUploadClickListener(KYCUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(View v) {

        // Pick the Aadhaar card image
        ImagePickerDialog dialog = new ImagePickerDialog(upload, 0);
        // The pick listener reads upload from this object to store the image and its encoded data.
        dialog.setOnImagePickedListener(new KycImagePickListener(this));
        dialog.setFileName("AadharCard");
        dialog.setFolderName("NovityKYCFolder");
        dialog.setColor(Color.CYAN);
        // Cancelling does nothing, so any image chosen earlier stays.
        dialog.setOnCancelListener(new KycCancelListener(this));
        dialog.show();


    }
}
