/*
 * Receives the image picked for the Aadhaar card and shows it in the upload screen. It then
 * base64-encodes it and stores the result and its format for the later upload. Only URIs whose
 * text contains .jpg, .jpeg or .png are accepted; anything else shows an error dialog.
 */
package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.imagepicker.ImagePickerDialog;

class KycImagePickListener implements ImagePickerDialog.OnImagePickedListener {
    final AadharUploadClickListener clickListener;
    KycImagePickListener(AadharUploadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImagePicked(Uri uriValue) {

        //to check if aadhaar image format .jpeg,.jpg,.png
        if (uriValue.toString().contains(".jpg") || uriValue.toString().contains(".jpeg") || uriValue.toString().contains(".png")) {
            clickListener.upload.aadhaarCardImage.setImageURI(uriValue);
            Bitmap bm = BasePage.loadBitmap(clickListener.upload, uriValue);

            //if to check if file extension is .png or .jpg to convert bitmap image to base64
            if (uriValue.toString().contains(".png")) {
                clickListener.upload.aadharImageType = "png";
               clickListener.upload.aadharImageData = BasePage.encodeBitmap(bm, Bitmap.CompressFormat.PNG, 40); // compress the image quality
            } else {
               clickListener.upload.aadharImageType = "jpg";
               clickListener.upload.aadharImageData = BasePage.encodeBitmap(bm, Bitmap.CompressFormat.JPEG, 40); // compress the image quality
            }

        } else {
            // The image and stored data are left unchanged when the format is refused.
            BasePage.showErrorDialog(clickListener.upload, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }

    }
}
