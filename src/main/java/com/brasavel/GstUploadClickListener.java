package com.brasavel;

import android.view.View;

import com.norvalia.picker.ImagePicker;

/**
 * Opens the image picker for the GST document image.
 */
class GstUploadClickListener implements View.OnClickListener {
    final KYCUpload activity;

    GstUploadClickListener(KYCUpload activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImagePicker imagePicker = new ImagePicker(activity, 0);
        imagePicker.setImagePickedListener(new GstImageListener(this));
        // Saved as "GSTNO" in "ExampleKYCFolder"; the theme -16711681 is opaque cyan.
        imagePicker.setImageName("GSTNO");
        imagePicker.setFolderName("ExampleKYCFolder");
        imagePicker.setThemeColor(-16711681);
        imagePicker.setCancelListener(new ImagePickerCancelListener(this));
        imagePicker.show();
    }
}
