/*
 * Accepts a picked election-card image only when its URI text contains .jpg, .jpeg or .png. It
 * shows the image in electionCardImage and stores the type tag and the encoded bitmap on
 * KYCUpload.
 */
package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.imagepicker.ImagePickerDialog;

class ElectionCardImageListener implements ImagePickerDialog.OnImagePickedListener {
    final ElectionCardClickListener owner;

    ElectionCardImageListener(ElectionCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // The check runs on the whole URI string, so a content URI with no extension in it is
        // rejected with the format error.
        if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
            owner.activity.electionCardImage.setImageURI(uri);
            Bitmap bitmap = BasePage.loadBitmap(owner.activity, uri);
            // A URI containing .png is encoded as PNG. Every other accepted URI, .jpeg included,
            // is tagged "jpg" and encoded as JPEG.
            if (uri.toString().contains(".png")) {
                owner.activity.electionImageType = "png";
                owner.activity.electionImageData = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.PNG, 40);

            } else {
                owner.activity.electionImageType = "jpg";
                owner.activity.electionImageData = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 40);

            }
        } else {
            BasePage.showErrorDialog(owner.activity, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }
    }
}
