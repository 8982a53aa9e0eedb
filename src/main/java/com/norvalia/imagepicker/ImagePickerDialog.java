/*
 * The picker runs in three steps that share this object's fields. show() builds a two-entry
 * AlertDialog, and a choice calls pick(), which attaches a headless ResultFragment and starts the
 * camera or gallery intent through it. The fragment's onActivityResult detaches it and passes the
 * result to onResult(), which writes the image file and calls one of the two listeners. fileName
 * and folderName are read only when the result arrives, so the setters must run before then, and
 * the colour before show().
 */
package com.norvalia.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or choose one from the gallery. The image is saved as
 * <external storage>/<folder>/<file name>.jpg (or .png for a PNG from the gallery) and that file's
 * Uri goes to the picked listener; backing out goes to the cancel listener.
 */
public class ImagePickerDialog {

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    final Activity activity;
    final int theme;
    OnImagePickedListener pickedListener;
    OnCancelListener cancelListener;
    /**
     * Defaults: the file is named "image", and the empty folder places it directly in the external
     * storage root.
     */
    String fileName = "image", folderName = "";
    /**
     * Stays 0 until setColor is called; as an ARGB int, 0 is fully transparent, and show() uses it
     * as the title's colour.
     */
    int color;

    // theme is the AlertDialog theme resource; 0 gives the default.
    public ImagePickerDialog(Activity activity, int theme) {
        this.activity = activity;
        this.theme = theme;
    }

    public void setOnImagePickedListener(OnImagePickedListener listener) {
        pickedListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    // Colour of the dialog title.
    public void setColor(int color) {
        this.color = color;
    }

    public void show() {
        SpannableString title = new SpannableString("Select Image");
        // The span covers the whole title, from index 0 to its length, with no span flags.
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
        // Item 0 is "Camera" and item 1 is "Gallery", so which == 0 picks the capture intent and
        // any other index picks the gallery intent.
        new AlertDialog.Builder(activity, theme)
                .setTitle(title)
                .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> pick(which == 0
                        ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")))
                .setOnCancelListener(dialog -> cancel())
                .show();
    }

    // A headless fragment receives the picker's result, so the host activity needs no code for it.
    private void pick(Intent intent) {
        ResultFragment fragment = new ResultFragment();
        fragment.picker = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "image_picker").commit();
        // Running the pending add at once attaches the fragment before the next line;
        // Fragment.startActivityForResult throws IllegalStateException on a fragment that is not
        // attached.
        activity.getFragmentManager().executePendingTransactions();
        // Request code 1 is never checked, because each fragment waits for only one result.
        fragment.startActivityForResult(intent, 1);
    }

    void onResult(int resultCode, Intent data) {
        // Backing out of the camera or gallery, or getting no Intent back, reaches the cancel
        // listener instead of the picked one.
        if (resultCode != Activity.RESULT_OK || data == null) {
            cancel();
            return;
        }
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), folderName);
            // Its result is ignored; if the folder cannot be made, the FileOutputStream below
            // throws and the catch cancels.
            dir.mkdirs();
            File file;
            if (data.getData() == null) {
                // The camera returns its picture as a bitmap extra.
                file = new File(dir, fileName + ".jpg");
                // FileOutputStream truncates an existing file, so each pick with the same name
                // replaces the last image; quality 100 is the JPEG maximum.
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                String type = activity.getContentResolver().getType(data.getData());
                // Only a reported type of image/png gives ".png"; any other type, or a null type,
                // gives ".jpg".
                file = new File(dir, fileName + ("image/png".equals(type) ? ".png" : ".jpg"));
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream (or 0), writing
                    // only the n bytes actually read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Without a picked listener the file is still written, but no one is told.
            if (pickedListener != null) {
                pickedListener.onImagePicked(Uri.fromFile(file));
            }
        } catch (Exception e) {
            // Any failure here ends in cancel(): an I/O error, missing extras, or an extra that is
            // not a Bitmap.
            e.printStackTrace();
            cancel();
        }
    }

    private void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * The class is public and static so the framework can recreate it; a recreated instance has
     * picker left null, which the check below covers.
     */
    public static class ResultFragment extends Fragment {
        ImagePickerDialog picker;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The fragment removes itself before it forwards the result, so each pick adds a fresh
            // fragment and none pile up under the "image_picker" tag.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (picker != null) {
                picker.onResult(resultCode, data);
            }
        }
    }
}
