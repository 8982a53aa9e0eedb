package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.picker.ImagePicker;

/**
 * Handles an image picked for the election card and keeps its extension and encoded bitmap on the
 * activity.
 */
class ElectionCardImageListener implements ImagePicker.OnImagePickedListener {
    final ElectionCardClickListener owner;

    ElectionCardImageListener(ElectionCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // The format test looks for ".jpg", ".jpeg" or ".png" anywhere in the URI text. It does
        // not check only the end of the string.
        if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
            owner.activity.imageView.setImageURI(uri);
            Bitmap bitmap = BasePage.loadBitmap(owner.activity, uri);
            // PNG is kept as PNG; a ".jpg" or ".jpeg" match is encoded as JPEG at quality 40.
            if (uri.toString().contains(".png")) {
                owner.activity.electionCardExtension = "png";
                owner.activity.electionCardBitmap = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.PNG, 40);

            } else {
                owner.activity.electionCardExtension = "jpg";
                owner.activity.electionCardBitmap = BasePage.encodeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 40);

            }
        } else {
            BasePage.showErrorDialog(owner.activity, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }
    }
}
