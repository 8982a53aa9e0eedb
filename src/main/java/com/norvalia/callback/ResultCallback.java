package com.norvalia.callback;

/**
 * Receives the outcome of a request as text (a status code or the reply).
 */
public interface ResultCallback {
    void onResult(String result);
}
