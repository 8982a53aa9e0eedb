// Stand-in for Fabric (the library is not on the registries here): the kits here need no start-up,
// so with() does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
