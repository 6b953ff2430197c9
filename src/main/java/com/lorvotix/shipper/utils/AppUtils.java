package com.lorvotix.shipper.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * This build's version name from the manifest, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
