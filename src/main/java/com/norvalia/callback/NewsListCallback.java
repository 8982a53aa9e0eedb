package com.norvalia.callback;

import java.util.ArrayList;

/**
 * Receives a list of texts (news lines, payment modes, messages).
 */
public interface NewsListCallback {
    void onResult(ArrayList<String> list);
}
