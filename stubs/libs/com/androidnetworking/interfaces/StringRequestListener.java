// Stand-in for Fast Android Networking's StringRequestListener (the library is not on the
// registries here): both methods are called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
