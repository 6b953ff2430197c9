/* Stand-in for the Fabric SDK (not served): starting its kits sends nothing anywhere. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
