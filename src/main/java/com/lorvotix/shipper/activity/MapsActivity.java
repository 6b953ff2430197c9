/*
 * The map arrives asynchronously. onMapReady stores it, installs the tap listener and then tries
 * the last GPS fix. pick is the only place that updates picked, address, the marker, the camera
 * and the label. The Done button only reads picked and address, so pressing Done before any pick
 * shows a toast and returns nothing. The coordinates are returned as double extras.
 */
package com.lorvotix.shipper.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.FancyToast;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place on the map: a tap, or the device's last known position, sets the marker, whose
 * address Geocoder gives; Done returns "returnkey" (the address), "lat" and "lng".
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady; pick uses it and is reached only from onMapReady and from the tap
     * listener set there.
     */
    private GoogleMap map;
    /**
     * Null until the first pick, and Done refuses to return while it is null.
     */
    private LatLng picked;
    /**
     * Holds the "lat, lng" text when Geocoder gives no address line.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        findViewById(R.id.done).setOnClickListener(v -> {
            if (picked == null) {
                FancyToast.makeText(getApplicationContext(), "Tap the map to pick a place", FancyToast.ERROR).show();
                return;
            }
            // The caller reads "returnkey" as a String and "lat" and "lng" as doubles.
            setResult(RESULT_OK, new Intent().putExtra("returnkey", address)
                    .putExtra("lat", picked.latitude).putExtra("lng", picked.longitude));
            finish();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Every tap on the map goes through pick.
        map.setOnMapClickListener(this::pick);
        try {
            // Takes the cached GPS fix without waiting for a new one. It is null when no fix is
            // cached, and then no place is preselected.
            Location last = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) pick(new LatLng(last.getLatitude(), last.getLongitude()));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void pick(LatLng point) {
        picked = point;
        // Example: the point 19.07, 72.87 yields "19.07, 72.87" until Geocoder finds an address.
        address = point.latitude + ", " + point.longitude;
        try {
            // Asks synchronously for at most one address.
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1);
            // Only the first address line is used. An empty result, a null line or any exception
            // from Geocoder keeps the coordinate text.
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing first leaves only one marker on the map.
        map.clear();
        map.addMarker(new MarkerOptions().position(point).title(address));
        // Centres on the point at zoom level 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
        ((TextView) findViewById(R.id.address)).setText(address);
    }
}
