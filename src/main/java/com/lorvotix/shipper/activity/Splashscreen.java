/*
 * Sets no layout. It decides where to go and finishes. The forced-update check comes before login
 * routing, and when an update is forced a dialog that cannot be cancelled blocks the app.
 * Otherwise the stored user picks the next screen.
 */
package com.lorvotix.shipper.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.utils.AppUtils;
import com.lorvotix.shipper.utils.PrefUtils;

/**
 * The launcher: asks for an update when remote config forces one, else opens the screen the
 * stored user belongs on.
 */
public class Splashscreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // An update is forced only when the flag is on and the stored version string differs from
        // the app's; equal strings let the app go on.
        if (config.getBoolean("force_update_required")
                && !config.getString("force_update_current_version").equals(AppUtils.getAppVersion(this))) {
            String storeUrl = config.getString("force_update_store_url");
            new AlertDialog.Builder(this)
                    .setTitle("New version available")
                    .setMessage("Please update the app to continue.")
                    .setCancelable(false)
                    .setPositiveButton("Update", (dialog, which) -> {
                        // Opens the store link, then finishes so the outdated app goes no further.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                        finish();
                    })
                    .show();
            // Keeps the routing below from running while the dialog is up.
            return;
        }
        User user = PrefUtils.getUser();
        // No stored user goes to Login and status "Pending" goes to Company. Any other status,
        // including null, goes to MainActivity.
        Class<?> next = user == null ? Login.class
                : "Pending".equals(user.getStatus()) ? Company.class : MainActivity.class;
        startActivity(new Intent(this, next));
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
