package com.lorvotix.shipper;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoding service as the tests set it up: every Geocoder the app makes answers with
 * the addresses given here.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static List<Address> found = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(found.subList(0, Math.min(maxResults, found.size())));
    }

    @Resetter
    public static void reset() {
        found = new ArrayList<>();
    }
}
