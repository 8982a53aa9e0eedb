package com.norvalia.interfaces;

/**
 * Implemented by a context that gets the choice of a single-choice dialog.
 */
public interface PickerCallback {
    void onPickerChoice(int index);
}
