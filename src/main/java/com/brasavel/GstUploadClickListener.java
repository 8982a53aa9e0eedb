/*
 * Opens the image picker for the GST document on KYCUpload, with the file name GSTNO in
 * ExampleKYCFolder. Picks go to GstImageListener and cancels go to ImagePickerCancelListener.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.imagepicker.ImagePickerDialog;

class GstUploadClickListener implements View.OnClickListener {
    final KYCUpload activity;

    GstUploadClickListener(KYCUpload activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A new picker dialog is built on each click.
        ImagePickerDialog imagePicker = new ImagePickerDialog(activity, 0);
        imagePicker.setOnImagePickedListener(new GstImageListener(this));
        imagePicker.setFileName("GSTNO");
        imagePicker.setFolderName("ExampleKYCFolder");
        imagePicker.setColor(-16711681);
        imagePicker.setOnCancelListener(new ImagePickerCancelListener(this));
        imagePicker.show();
    }
}
