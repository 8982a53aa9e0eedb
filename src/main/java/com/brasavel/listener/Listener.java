/*
 * Callback pair: one method reports a selected position, the other a cleared selection.
 */
package com.brasavel.listener;

public interface Listener {
    void onSelected(int position);
    void onCleared();
}
