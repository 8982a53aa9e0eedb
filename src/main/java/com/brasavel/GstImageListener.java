/*
 * Handles the image chosen for the GST slot on KYCUpload. An accepted JPG or PNG is shown in
 * gstImage, and gstImageType and gstImageData are set from the encoded bitmap.
 */
package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.imagepicker.ImagePickerDialog;

class GstImageListener implements ImagePickerDialog.OnImagePickedListener {
    final GstUploadClickListener owner;

    GstImageListener(GstUploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // Acceptance depends only on the URI text containing one of these extensions; the image
        // content is not inspected.
        if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
            owner.activity.gstImage.setImageURI(uri);
            Bitmap bitmap = BasePage.loadBitmap(owner.activity, uri);
            // A URI containing .png is tagged "png". All other accepted URIs, including .jpeg,
            // become "jpg" with JPEG encoding.
            if (uri.toString().contains(".png")) {
                owner.activity.gstImageType = "png";
                owner.activity.gstImageData = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.PNG, 40);
            } else {
                owner.activity.gstImageType = "jpg";
                owner.activity.gstImageData = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 40);
            }
        } else {
            BasePage.showErrorDialog(owner.activity, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }
    }
}
