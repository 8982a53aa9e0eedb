// Stand-in for Crashlytics (the library is not on the registries here): a caught exception is
// written to the device log instead of being sent to a crash-report service.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "caught exception", throwable);
    }
}
