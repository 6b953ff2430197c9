/*
 * On each connectivity broadcast, reads the current network state and passes it to a single static
 * listener. isConnected can also be called directly once App exists.
 */
package com.lorvotix.shipper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the one registered listener (App.setConnectivityListener) when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static and single: setting a new listener replaces the old one, and null means broadcasts
     * are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return network != null && network.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
