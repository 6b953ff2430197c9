/* Stand-in for the Google Maps SDK (the real map needs the Play services app): keeps what the app adds so it can be read back. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
