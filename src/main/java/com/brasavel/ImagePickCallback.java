/*
 * Receives the image picked for the KYC driving licence and stores it on the KYCUpload screen. It
 * sets the preview, encodes the bitmap at quality 40 and records the type as png or jpg.
 */
package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;

class ImagePickCallback implements com.norvalia.imagepicker.ImagePickerDialog.OnImagePickedListener {
    final KycUploadClickListener owner;
    ImagePickCallback(KycUploadClickListener listener) {
        owner = listener;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // Only URIs whose text contains .jpg, .jpeg or .png are accepted; any other URI shows an
        // error and stores nothing.
        if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
            owner.owner.drivingLicenseImage.setImageURI(uri);
            Bitmap loadBitmap = BasePage.loadBitmap(owner.owner, uri);
            // .png wins when it appears in the URI, and .jpeg is stored as type jpg.
            if (uri.toString().contains(".png")) {
                owner.owner.drivingImageType = "png";
                owner.owner.drivingImageData = BasePage.encodeBitmap(loadBitmap, Bitmap.CompressFormat.PNG, 40);
                return;
            }
            owner.owner.drivingImageType = "jpg";
            KYCUpload upload = owner.owner;
            upload.drivingImageData = BasePage.encodeBitmap(loadBitmap, Bitmap.CompressFormat.JPEG, 40);
            return;
        }
        BasePage.showErrorDialog(owner.owner, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
    }
}
