/*
 * No-op cancel handler for the image picker; it keeps its ElectionCardClickListener, but onCancel
 * does nothing.
 */
package com.brasavel;

class ElectionCardEmptyCallback implements com.norvalia.imagepicker.ImagePickerDialog.OnCancelListener {
    final ElectionCardClickListener owner;
    ElectionCardEmptyCallback(ElectionCardClickListener listener) {
        owner = listener;
    }

    @Override
    public void onCancel() {
    }
}
