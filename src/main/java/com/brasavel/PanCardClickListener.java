/*
 * Opens an image picker for the PAN card image on KYCUpload. The picked image goes to
 * PanCardPickCallback and a cancel goes to UploadDialogDismissListener; both get this listener as
 * their link back to the upload screen.
 */
package com.brasavel;

import android.graphics.Color;
import android.view.View;

import com.norvalia.imagepicker.ImagePickerDialog;

class PanCardClickListener implements View.OnClickListener {
    final KYCUpload upload;

    PanCardClickListener(KYCUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(View v) {

        // Pick the PAN card image
        ImagePickerDialog dialog = new ImagePickerDialog(upload, 0);
        // The callback receives this listener and reaches the upload screen through its upload
        // field.
        dialog.setOnImagePickedListener(new PanCardPickCallback(this));
        // The picked image is stored under this file name in the given folder.
        dialog.setFileName("PanCard");
        dialog.setFolderName("NovityKYCFolder");
        dialog.setColor(Color.CYAN);
        dialog.setOnCancelListener(new UploadDialogDismissListener(this));
        dialog.show();

    }
}
