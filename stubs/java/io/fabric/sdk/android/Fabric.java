/* Stand-in for the Fabric SDK (not served): remembers the kits it was started with, sends nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... started) {
        kits = started;
    }
}
