package com.norvalia.callback;

import java.io.File;

/**
 * Receives a downloaded receipt file.
 */
public interface FileSaveListener {
    void onFileReady(File file);
}
