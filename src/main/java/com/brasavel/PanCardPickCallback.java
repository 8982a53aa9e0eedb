/*
 * Takes an image chosen through UploadDialog and previews it in the upload screen's panCardImage.
 * It then stores the image as an encoded string in panImageData, with its format tag in panImageType.
 */
package com.brasavel;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.imagepicker.ImagePickerDialog;

class PanCardPickCallback implements ImagePickerDialog.OnImagePickedListener {

	final PanCardClickListener fragment;

	PanCardPickCallback(PanCardClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImagePicked(Uri fileUri) {
		final Uri imageUri = fileUri;
		String ImageExt = imageUri.toString();

		// The extension test looks for the text anywhere in the URI string, so a URI whose text
		// has no image extension is rejected with the format error.
		if (ImageExt.contains(".jpg") || ImageExt.contains(".jpeg")
				|| ImageExt.contains(".png")) {
			Bitmap bmp;
			fragment.upload.panCardImage.setImageURI(imageUri);
			bmp = BasePage.loadBitmap(fragment.upload, imageUri);
			// A URI containing both .png and .jpg is treated as PNG. The quality of 40 matters
			// only for JPEG, because Android ignores quality for lossless PNG.
			if (ImageExt.contains(".png")) {
				fragment.upload.panImageType = "png";
				fragment.upload.panImageData = BasePage.encodeBitmap(bmp,
						Bitmap.CompressFormat.PNG, 40);
			} else {
				fragment.upload.panImageType = "jpg";
				fragment.upload.panImageData = BasePage.encodeBitmap(bmp,
						Bitmap.CompressFormat.JPEG, 40);
			}

		} else {
			BasePage.showErrorDialog(fragment.upload,"Support Only Image Formats(JPG,PNG)", R.drawable.error);
		}
	}
}
