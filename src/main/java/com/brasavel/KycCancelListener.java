/*
 * Cancel handler for the Aadhaar image picker; cancelling takes no action and leaves any earlier
 * image in place.
 */
package com.brasavel;

import com.norvalia.imagepicker.ImagePickerDialog;

class KycCancelListener implements ImagePickerDialog.OnCancelListener {
    final AadharUploadClickListener clickListener;

    KycCancelListener(AadharUploadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Intentionally empty: nothing is reset on cancel.
     */
    @Override
    public void onCancel() {
    }
}
