/*
 * Shows a vehicle's recorded route for a date range on a Google map, with distance, speed and trip
 * status figures. onCreate reads the vehicle and the range from the intent extras, shows the
 * range, asks for the map and posts the range and vehicle id to carrier/trackVehicle through
 * VolleyService. The answer reaches notifySuccess in the callback built by initVolleyCallback. If
 * the map is not ready yet, the answer is kept in pendingResponse and replayed from onMapReady, so
 * drawing waits until both the map and the answer exist. Drawing fills the summary views, marks
 * the first and last trace points, splits the points into on-trip and off-trip lines and fits the
 * camera once the map has loaded.
 */
package com.lorvotix.shipper.activity;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.adapter.InfoWindow_TraceRouteAdapter;
import com.lorvotix.shipper.model.InfoWindowData;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.VolleyService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Filled from the server answer; noDataView is made visible only when the total km comes back
     * as null.
     */
    TextView vehicleNoView, distanceView, avgSpeedView, onTripView, offTripView, tripStatusView, rangeView, noDataView;
    /**
     * Taken from the "regno" extra; shown in the header and inside the no-data message.
     */
    String regNo;
    private GoogleMap mMap;
    private LinearLayout map_layout;
    /**
     * Reassigned for each end marker, and each marker gets its own new instance as its tag.
     */
    private InfoWindowData markerInfo;
    /**
     * Off-trip points (trip_id "0"), drawn in red; null until the first successful answer.
     */
    private ArrayList<LatLng> arrayPoints = null;
    /**
     * On-trip points (any trip_id other than "0"), drawn in green.
     */
    private ArrayList<LatLng> tripArrayPoints = null;
    /**
     * Every trace point in answer order, used only to fit the camera after the map loads.
     */
    private ArrayList<LatLng> allArrayPoints = null;
    /**
     * Parsed from the extras with mFormatter; they stay null when parsing fails and the raw extra
     * text is shown instead.
     */
    Date startDate = null, endDate = null;
    /**
     * Reused for both route lines; a fresh instance is made before each addPolyline.
     */
    PolylineOptions polylineOptions;
    VolleyService volleyService;
    private IResult mResultCallback;
    /** An answer that came before the map was ready; onMapReady draws it. */
    private JSONObject pendingResponse;
    private static final String URL_API = "carrier/trackVehicle";
    /**
     * The format the start_date and end_date extras must follow: 12-hour "hh" with an am/pm
     * marker.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

    /**
     * Must run before VolleyService is built in onCreate, because the service is handed
     * mResultCallback.
     */
    private void initVolleyCallback() {
        mResultCallback = new IResult() {

            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("Result", response.toString());
                // The answer can arrive before getMapAsync has delivered the map; nothing is drawn
                // here until onMapReady replays it.
                if (mMap == null) {
                    pendingResponse = response;
                    return;
                }
                try {
                    // Read as a string, so both a JSON true and the text "true" match; any other
                    // value skips drawing with no message.
                    if (response.getString("success").equals("true")) {
                        BitmapDescriptor startMarker, currentMarker;
                        JSONObject data, totalValue;
                        // Fresh lists for each answer, so points from one answer never mix with
                        // another's.
                        arrayPoints = new ArrayList<>();
                        tripArrayPoints = new ArrayList<>();
                        allArrayPoints = new ArrayList<>();
                        startMarker = Constant.getBitmapDescriptor(R.drawable.truckgreen, getApplicationContext());
                        currentMarker = Constant.getBitmapDescriptor(R.drawable.truckred, getApplicationContext());
                        data = response.getJSONObject("data");
                        totalValue = data.getJSONObject("totalValue");
                        // On Android, getString returns "null" for a JSON null. In that case only
                        // the map is hidden; the summary views and the trace are still processed
                        // below.
                        if (totalValue.getString("km").equals("null")) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(String.format("Oops! looking like Vehicle : %s device is switch off or internet issue.", regNo));
                            map_layout.setVisibility(View.GONE);
                        } else {
                            map_layout.setVisibility(View.VISIBLE);
                        }
                        distanceView.setText(data.getString("ontripkm").equals("null") ? "0 Km" : String.format("%s Km", Math.round(Double.parseDouble(data.getString("ontripkm")) * Constant.TRACE_ROUTE_VALUE / 100 + Double.parseDouble(data.getString("ontripkm")))));
                        // Shown exactly as the server sends it, with no rounding.
                        avgSpeedView.setText(totalValue.getString("avgspeed").equals("null") ? "N/A" : totalValue.getString("avgspeed") + " Km/hr");
                        onTripView.setText(data.getString("ontripkm").equals("null") ? "0 Km" : Math.round(Double.parseDouble(data.getString("ontripkm")) * Constant.TRACE_ROUTE_VALUE / 100 + Double.parseDouble(data.getString("ontripkm"))) + " Km");
                        offTripView.setText(data.getString("offtripkm").equals("null") ? "0 Km" : Math.round(Double.parseDouble(data.getString("offtripkm")) * Constant.TRACE_ROUTE_VALUE / 100 + Double.parseDouble(data.getString("offtripkm"))) + " Km");
                        // Only the exact text "ON" shows "On Trip"; every other value, null
                        // included, shows "Empty".
                        tripStatusView.setText(data.getString("status").equals("ON") ? "On Trip" : "Empty");
                        JSONArray tracePoints = data.getJSONArray("trace");

                        for (int i = 0; i < tracePoints.length(); i++) {
                            JSONObject tracePoint = tracePoints.getJSONObject(i);
                            // The first entry gets the red truck icon, and the camera centres on
                            // it at zoom 12. For a one-point trace only this branch runs, because
                            // the last-point test is an else-if.
                            if (i == 0) {
                                markerInfo = new InfoWindowData();
                                markerInfo.setDate(tracePoint.getString("location_time"));
                                // getAddress runs a blocking geocoder lookup and may return null,
                                // in which case the address and the marker title are null.
                                markerInfo.setAddress(getAddress(getApplicationContext(), tracePoint.getDouble("lattitude"), tracePoint.getDouble("longitude")));
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(tracePoint.getDouble("lattitude"), tracePoint.getDouble("longitude"))).zoom(12).build();
                                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                Marker marker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(
                                                tracePoint.getDouble("lattitude"),
                                                tracePoint.getDouble("longitude")
                                        ))
                                        .icon(currentMarker)
                                        .title(getAddress(getApplicationContext(), tracePoint.getDouble("lattitude"), tracePoint.getDouble("longitude")))
                                        .snippet(tracePoint.getString("location_time"))
                                );
                                marker.setTag(markerInfo);
                                // The map shows one info window at a time, so with two or more
                                // points the window opened on the last marker replaces this one.
                                marker.showInfoWindow();
                            } else if (i == tracePoints.length() - 1) {
                                markerInfo = new InfoWindowData();
                                markerInfo.setDate(tracePoint.getString("location_time"));
                                markerInfo.setAddress(getAddress(getApplicationContext(), tracePoint.getDouble("lattitude"), tracePoint.getDouble("longitude")));
                                Marker marker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(
                                                tracePoint.getDouble("lattitude"),
                                                tracePoint.getDouble("longitude")
                                        ))
                                        .icon(startMarker)
                                        .title(getAddress(getApplicationContext(), tracePoint.getDouble("lattitude"), tracePoint.getDouble("longitude")))
                                        .snippet(tracePoint.getString("location_time"))
                                );
                                marker.setTag(markerInfo);
                                marker.showInfoWindow();
                            }


                            // trip_id is compared as text: "0" sends the point to the red off-trip
                            // list and anything else to the green list. Every point also goes into
                            // allArrayPoints.
                            if (!tracePoint.getString("trip_id").equals("0")) {
                                tripArrayPoints.add(new LatLng(
                                        tracePoint.getDouble("lattitude"),
                                        tracePoint.getDouble("longitude")
                                ));
                            } else {
                                arrayPoints.add(new LatLng(
                                        tracePoint.getDouble("lattitude"),
                                        tracePoint.getDouble("longitude")
                                ));
                            }

                            allArrayPoints.add(new LatLng(
                                    tracePoint.getDouble("lattitude"),
                                    tracePoint.getDouble("longitude")
                            ));
                        }

                        // A polyline joins consecutive list entries, so separate off-trip
                        // stretches are linked by straight segments. The green line is added after
                        // the red one and is drawn over it where they overlap.
                        polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.RED);
                        polylineOptions.width(5);
                        polylineOptions.addAll(arrayPoints);
                        mMap.addPolyline(polylineOptions);

                        polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.GREEN);
                        polylineOptions.width(5);
                        polylineOptions.addAll(tripArrayPoints);
                        mMap.addPolyline(polylineOptions);

                        // Runs after the zoom-12 animation toward the first point and replaces
                        // that view with the fit over all points.
                        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                Constant.zoomRoute(mMap, allArrayPoints);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any missing key or bad number stops drawing at that point; markers and texts
                    // already set stay, and no message is shown.
                    e.printStackTrace();
                }
            }

            // Failed requests are ignored, so the views keep their layout defaults.
            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
    }

    /**
     * Returns the first address line of the first geocoder match, or null when the lookup throws
     * IOException or finds nothing. The context parameter is not read.
     */
    public String getAddress(Context context, double LATITUDE, double LONGITUDE) {
        String address = null, city = null, locality = null, state = null, country = null, postalCode = null;
        Geocoder geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
        try {

            // Asks for a single match; getFromLocation is synchronous and blocks the calling
            // thread.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses == null || addresses.isEmpty()) return null;
            address = addresses.get(0).getAddressLine(0);
            // The second address line is used as the city.
            city = addresses.get(0).getAddressLine(1);
            locality = addresses.get(0).getLocality();
            state = addresses.get(0).getAdminArea();
            country = addresses.get(0).getCountryName();
            postalCode = addresses.get(0).getPostalCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (address != null) {
            if (!TextUtils.isEmpty(address)) {
                // The composed address is not used; only the first address line is returned
                String fullAddress = address;
                if (!TextUtils.isEmpty(city)) {
                    fullAddress += "\n" + city;
                }
                if (!TextUtils.isEmpty(locality)) {
                    fullAddress += "\n" + locality;
                    if (!TextUtils.isEmpty(postalCode)) {
                        fullAddress += " - " + postalCode;
                    }
                } else {
                    if (!TextUtils.isEmpty(postalCode)) {
                        fullAddress += "\n" + postalCode;
                    }
                }
                if (!TextUtils.isEmpty(state)) {
                    fullAddress += "\n" + state;
                }
                if (!TextUtils.isEmpty(country)) {
                    fullAddress += "\n" + country;
                }
            }
        }
        return address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start_date and end_date extras must match mFormatter. If either fails to parse, that
        // date stays null and the range shows the extra as it came.
        setContentView(R.layout.fragment_completed_trace_route);

        // The layout must contain all these ids; the views are used later by the callback.
        vehicleNoView = findViewById(R.id.vhno);
        distanceView = findViewById(R.id.distance);
        avgSpeedView = findViewById(R.id.avg_speed);
        onTripView = findViewById(R.id.ontrip);
        offTripView = findViewById(R.id.offtrip);
        tripStatusView = findViewById(R.id.tripstatus);
        rangeView = findViewById(R.id.range);
        noDataView = findViewById(R.id.nodata);
        map_layout = findViewById(R.id.map_layout);
        String start_format, end_format;

        start_format = getIntent().getStringExtra("start_date");
        end_format = getIntent().getStringExtra("end_date");
        String veId = getIntent().getStringExtra("vehicleId");
        // The vehicle number is shown at once, before any answer arrives.
        regNo = getIntent().getStringExtra("regno");
        vehicleNoView.setText(regNo);
        try {
            // If start_date fails to parse, end_date is not tried, so both stay null and both are
            // shown raw.
            startDate = mFormatter.parse(start_format);
            endDate = mFormatter.parse(end_format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Display format for the range; for example, a parsed start shows as month abbreviation,
        // day, year and 12-hour time.
        SimpleDateFormat formater = new SimpleDateFormat("MMM dd yyyy hh:mm a");
        String dateStart = startDate == null ? start_format : formater.format(startDate);
        String dateEnd = endDate == null ? end_format : formater.format(endDate);
        rangeView.setText(String.format("%s - %s", dateStart, dateEnd));
        System.out.println("start " + start_format + "end " + end_format + "veId " + veId + "vehnno" + regNo);


        // mMap is set only in onMapReady; an answer that comes first waits for it.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapsfrag);
        supportMapFragment.getMapAsync(this);

        JSONObject data = new JSONObject();
        try {
            // Both ends travel in the single start_date key as "start/end", with every "." removed
            // (for example "p.m." becomes "pm").
            data.put("start_date", start_format.replace(".", "") + "/" + end_format.replace(".", ""));
            data.put("vehicle_id", getIntent().getStringExtra("vehicleId"));
            System.out.println("data : " + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initVolleyCallback();
        volleyService = new VolleyService(mResultCallback, TraceActivity.this);
        // notifySuccess does not read the request type; onMapReady passes the same "POSTCALL" when
        // it replays a stored answer.
        volleyService.postDataVolley("POSTCALL", URL_API, data);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Map setup happens before any replay so the info window adapter applies to the markers
        // drawn from the stored answer.
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setInfoWindowAdapter(new InfoWindow_TraceRouteAdapter(getApplicationContext()));
        // Draws an answer that arrived earlier; if none came yet, notifySuccess draws it directly
        // when it does arrive.
        if (pendingResponse != null) mResultCallback.notifySuccess("POSTCALL", pendingResponse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setTitle("Trace Route");
    }
}
