package com.norvalia.callback;

/**
 * Implemented by a host activity that refreshes itself after a dialog's request succeeded.
 */
public interface RefreshCallback {
    void refresh();
}
