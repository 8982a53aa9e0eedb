/*
 * Cancel callback for the GST image picker. Since onCancel does nothing, any earlier GST image
 * data on KYCUpload stays as it was.
 */
package com.brasavel;

import com.norvalia.imagepicker.ImagePickerDialog;

class ImagePickerCancelListener implements ImagePickerDialog.OnCancelListener {
    final GstUploadClickListener owner;

    ImagePickerCancelListener(GstUploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
