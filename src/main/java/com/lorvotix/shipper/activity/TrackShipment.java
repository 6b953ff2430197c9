/*
 * Draws a shipment's route between its pickup and drop points on a Google map. onCreate takes a
 * Live record from the "data" extra, asks for the map and posts the record's trip id to
 * shipper/tripwaypoints; the answer goes to the callback built by initVolleyCallback. An answer
 * that arrives before onMapReady is kept in pendingResponse and replayed there. On success it
 * marks the consignor and consignee, draws the waypoints as one red line and fits the camera
 * around all of them.
 */
package com.lorvotix.shipper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.Live;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.VolleyService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackShipment extends BaseActivity implements OnMapReadyCallback {

    /**
     * Set only in onMapReady; every drawing call waits for it.
     */
    private GoogleMap mMap;
    /**
     * The shipment from the intent; it supplies the trip id and both end points.
     */
    Live live;
    /**
     * A field rather than a local, so points from each answer add to those already included for
     * the life of the activity.
     */
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /** Waypoints that came before the map was ready; onMapReady draws them. */
    private JSONObject pendingResponse;

    /**
     * Needs mMap to be set; it is called only from the success path, after the map check.
     */
    private void addMarker(LatLng latLng, String title) {
        MarkerOptions mp = new MarkerOptions();
        mp.position(latLng);
        mp.title(title);
        mp.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mMap.addMarker(mp);
    }

    private void initVolleyCallback() {
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("Result", response.toString());
                if (mMap == null) {
                    pendingResponse = response;
                    return;
                }
                try {
                    // Compared as text, so a JSON true and "true" both pass; anything else draws
                    // nothing.
                    if (response.getString("success").equals("true")) {
                        ArrayList<LatLng> arrayPoints = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("tripwaypoints");
                        LatLng consignorLatLng = new LatLng(live.getConsignorLattitude(), live.getConsignorLongitude());
                        // The two end points and every waypoint go into the bounds.
                        boundsBuilder.include(consignorLatLng);
                        // The consignor marker is titled with the from address and the consignee
                        // marker with the to address.
                        addMarker(new LatLng(live.getConsignorLattitude(), live.getConsignorLongitude()), live.getFromAdd());
                        addMarker(new LatLng(live.getConsigneeLattitude(), live.getConsigneeLongitude()), live.getToAdd());
                        LatLng consignLatLng = new LatLng(live.getConsigneeLattitude(), live.getConsigneeLongitude());
                        boundsBuilder.include(consignLatLng);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject waypoints = jsonArray.getJSONObject(i);
                            arrayPoints.add(new LatLng(
                                    waypoints.getDouble("lattitude"),
                                    waypoints.getDouble("longitude")
                            ));
                            // Index i matches the point just added, since each pass adds exactly
                            // one point.
                            boundsBuilder.include(arrayPoints.get(i));
                        }

                        // Only the waypoints are joined in answer order; the end markers are
                        // connected only if the waypoints reach them.
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.RED);
                        polylineOptions.width(5);
                        polylineOptions.addAll(arrayPoints);
                        mMap.addPolyline(polylineOptions);

                        // With padding 0 the end markers sit on the screen edge. This overload
                        // throws until the map view is laid out, so it waits for the map to load.
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 0);
                        mMap.setOnMapLoadedCallback(() -> mMap.animateCamera(update));

                    }
                } catch (Exception e) {
                    // A missing key or bad coordinate stops drawing partway; markers already
                    // placed remain.
                    e.printStackTrace();
                }
            }

            // Failed requests leave the map empty with no message.
            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_shipment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "data" extra must hold a serialized Live; the method dereferences it directly.
        live = (Live) getIntent().getExtras().getSerializable("data");
        System.out.println("data:" + live.getBooking_id());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        initVolleyCallback();
        volleyService = new VolleyService(volleyCallback, TrackShipment.this);
        try {
            JSONObject data = new JSONObject();
            data.put("trip_id", live.getTripId());
            // The URL doubles as the request type, and onMapReady replays a stored answer with the
            // same value.
            volleyService.postDataVolley("shipper/tripwaypoints", "shipper/tripwaypoints", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Draws a stored answer; answers after this point are drawn directly by notifySuccess.
        if (pendingResponse != null) volleyCallback.notifySuccess("shipper/tripwaypoints", pendingResponse);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen and returns to the previous one.
        finish();
        return true;
    }

}
