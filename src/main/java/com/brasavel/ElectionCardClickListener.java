/*
 * Opens the image picker for the election card on KYCUpload, saving under the file name
 * ElectionCard in ExampleKYCFolder. The picked image goes to ElectionCardImageListener and a
 * cancel goes to ElectionCardEmptyCallback.
 */
package com.brasavel;

import android.view.View;

import com.norvalia.imagepicker.ImagePickerDialog;

class ElectionCardClickListener implements View.OnClickListener {
    final KYCUpload activity;

    ElectionCardClickListener(KYCUpload activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImagePickerDialog imagePicker = new ImagePickerDialog(activity, 0);
        imagePicker.setOnImagePickedListener(new ElectionCardImageListener(this));
        imagePicker.setFileName("ElectionCard");
        imagePicker.setFolderName("ExampleKYCFolder");
        imagePicker.setColor(-16711681);
        imagePicker.setOnCancelListener(new ElectionCardEmptyCallback(this));
        imagePicker.show();
    }
}
