/*
 * Opens the image picker for the driving-licence KYC image with a fixed file name, folder name and
 * colour. A picked image goes to ImagePickCallback, and cancelling goes to a handler that does
 * nothing.
 */
package com.brasavel;

import android.view.View;

class KycUploadClickListener implements View.OnClickListener {
    final KYCUpload owner;
    KycUploadClickListener(KYCUpload upload) {
        owner = upload;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        com.norvalia.imagepicker.ImagePickerDialog picker = new com.norvalia.imagepicker.ImagePickerDialog(owner, 0);
        picker.setOnImagePickedListener(new ImagePickCallback(this));
        picker.setFileName("DrivingCard");
        picker.setFolderName("AcmeKYCFolder");
        picker.setColor(-16711681);
        picker.setOnCancelListener(new KycUploadEmptyCallback(this));
        picker.show();
    }
}
