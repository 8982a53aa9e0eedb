/*
 * No-op cancel handler for the KYC image picker, so cancelling leaves the upload fields unchanged.
 */
package com.brasavel;

class KycUploadEmptyCallback implements com.norvalia.imagepicker.ImagePickerDialog.OnCancelListener {
    final KycUploadClickListener owner;
    KycUploadEmptyCallback(KycUploadClickListener listener) {
        owner = listener;
    }

    @Override
    public void onCancel() {
    }
}
