/*
 * Sets up process-wide services at startup: crash reporting, a connectivity receiver, a default
 * font applied during view inflation, and remote config defaults followed by a fetch. The static
 * instance gives other code the application object, and the listener slot on ConnectivityReceiver
 * is one static field shared by all screens.
 */
package com.lorvotix.shipper.utils;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvotix.shipper.R;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;
import java.util.Map;

public class App extends MultiDexApplication {
    private static App mInstance;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized App getInstance() {
        return mInstance;
    }

    /**
     * On app start creates firebase config
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        // Registered on the application object, so connectivity broadcasts arrive for as long as
        // the process runs, not just while one screen is open.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mInstance = this;
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Aileron-SemiBold.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        try {
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // These values answer every lookup until fetched values are activated; for example,
            // force_update_required reads false before the first successful fetch.
            Map<String, Object> remoteConfigDefaults = new HashMap<>();
            remoteConfigDefaults.put("force_update_required", false);
            remoteConfigDefaults.put("force_update_current_version", AppUtils.getAppVersion(this));
            remoteConfigDefaults.put("force_update_store_url", Constant.playStoreUrl);
            remoteConfigDefaults.put("google_play_app_version_code", -1);
            firebaseRemoteConfig.setDefaults(remoteConfigDefaults);
            System.out.println("remoteConfigDefaults-->" + remoteConfigDefaults);
            Task<Void> fetch = firebaseRemoteConfig.fetch();
            // Fetched values take effect only through activateFetched, which runs only on success,
            // so a failed fetch keeps the defaults or the last activated values.
            fetch.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activateFetched();
                }
            });
        } catch (Exception ex) {
            // A failure here is printed and swallowed; the crash reporter, receiver and font setup
            // above have already run, so startup continues.
            ex.printStackTrace();
        }
    }

    /**
     * Overwrites the static listener, so any listener set before is replaced.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }


}
