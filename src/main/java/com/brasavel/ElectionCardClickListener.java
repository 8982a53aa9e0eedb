package com.brasavel;

import android.view.View;

import com.norvalia.picker.ImagePicker;

/**
 * Opens the image picker for the election card image.
 */
class ElectionCardClickListener implements View.OnClickListener {
    final KYCUpload activity;

    ElectionCardClickListener(KYCUpload activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The picker saves under the image name "ElectionCard" in the "ExampleKYCFolder" folder.
        ImagePicker imagePicker = new ImagePicker(activity, 0);
        imagePicker.setImagePickedListener(new ElectionCardImageListener(this));
        imagePicker.setImageName("ElectionCard");
        imagePicker.setFolderName("ExampleKYCFolder");
        // -16711681 is opaque cyan, 0xFF00FFFF.
        imagePicker.setThemeColor(-16711681);
        imagePicker.setCancelListener(new ElectionCardPickerCancelListener(this));
        imagePicker.show();
    }
}
