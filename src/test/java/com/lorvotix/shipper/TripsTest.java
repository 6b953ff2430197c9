/*
 * Exercises the in-transit and completed trip lists against the loopback server: their details
 * dialogs, search, the connection banner, and the tracking and trace maps. Helpers open a list
 * screen and wait for its adapter, rebuild row views from the adapter, and obtain the GoogleMap
 * from a map fragment through its async callback. The trace tests reach the trace screen through
 * the trace link of a completed trip row. They wait for polylines or the no-data message before
 * checking texts and markers.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lorvotix.shipper.activity.CompletedTrips;
import com.lorvotix.shipper.activity.InTransit;
import com.lorvotix.shipper.activity.TraceActivity;
import com.lorvotix.shipper.activity.TrackShipment;
import com.lorvotix.shipper.dialog.LiveDailog;
import com.lorvotix.shipper.model.InfoWindowData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.Locale;

/**
 * Registers DeviceGeocoder as a Robolectric shadow for every test in this class; geocoderFinds
 * sets its found list.
 */
@Config(shadows = DeviceGeocoder.class)
public class TripsTest extends ServerTest {

    /**
     * Logs in, fully starts the screen and waits until the server's trips fill the list adapter,
     * so callers can count rows right away.
     */
    private static <T extends Activity> T list(Class<T> screen) throws Exception {
        loggedIn();
        T activity = Robolectric.buildActivity(screen).setup().get();
        ListView items = activity.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        return activity;
    }

    private static View row(Activity activity, int position) {
        ListView items = activity.findViewById(R.id.items);
        return items.getAdapter().getView(position, null, items);
    }

    private static int count(Activity activity) {
        return ((ListView) activity.findViewById(R.id.items)).getAdapter().getCount();
    }

    /**
     * getMapAsync hands the map to a callback, so the one-element array carries it out of the
     * lambda. The idle runs the callback before the array is read; the result is null if the
     * callback has not run.
     */
    private static GoogleMap map(Activity activity, int fragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(fragment)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Makes the shadow's found list a single address whose first line is the given text.
     */
    private static void geocoderFinds(String line) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        DeviceGeocoder.found = Collections.singletonList(address);
    }

    @Test
    public void tripInTransitOpensItsDetailsAndItsRouteOnTheMap() throws Exception {
        loggedIn();
        ActivityController<InTransit> screen = Robolectric.buildActivity(InTransit.class).setup();
        InTransit inTransit = screen.get();
        ListView items = inTransit.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(1, count(inTransit));
        // Clicking the row opens the details dialog, which the test reads as the first fragment of
        // the support fragment manager.
        items.performItemClick(row(inTransit, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment details = (DialogFragment) inTransit.getSupportFragmentManager().getFragments().get(0);
        assertEquals("SH9001", ((TextView) details.getDialog().findViewById(R.id.sid)).getText().toString());
        assertEquals("9811111111", ((TextView) details.getDialog().findViewById(R.id.cgphone)).getText().toString());

        // restored saves the state, destroys the screen, and clears the non-final, non-primitive
        // static fields of LiveDailog as a new process would. It then rebuilds the screen from the
        // saved state, and the dialog must come back showing the same trip.
        details = (DialogFragment) restored(screen, LiveDailog.class).getSupportFragmentManager().getFragments().get(0);
        assertEquals("SH9001", ((TextView) details.getDialog().findViewById(R.id.sid)).getText().toString());

        // The track button is clicked on the first activity's row. The started intent is read from
        // the application shadow, not the activity's.
        row(inTransit, 0).findViewById(R.id.track).performClick();
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackShipment.class.getName(), track.getComponent().getClassName());
        TrackShipment shipment = Robolectric.buildActivity(TrackShipment.class, track).setup().get();
        GoogleMap map = map(shipment, R.id.map);
        // A polyline on the map means the route answer has been drawn. The two markers are checked
        // by title in order.
        waitFor(() -> !map.getPolylines().isEmpty());
        assertEquals(2, map.getMarkers().size());
        assertEquals("Bhiwandi, Thane", map.getMarkers().get(0).getTitle());
        assertEquals("Chakan MIDC, Pune", map.getMarkers().get(1).getTitle());
        Polyline route = map.getPolylines().get(0);
        // The route has three points, and the last one's latitude must be 18.95 to within 1e-9.
        assertEquals(3, route.getPoints().size());
        assertEquals(18.95, route.getPoints().get(2).latitude, 1e-9);
        assertNotNull(map.getCameraTarget());
    }

    @Test
    public void searchKeepsTheTripsMatchingAnyShownField() throws Exception {
        InTransit inTransit = list(InTransit.class);
        SearchView trips = searchBox(inTransit);
        // The upper-case "CHAKAN" still keeps the one trip, so matching ignores case.
        trips.setQuery("CHAKAN", false);
        assertEquals(1, count(inTransit));
        trips.setQuery("kolkata", false);
        assertEquals(0, count(inTransit));
        CompletedTrips completed = list(CompletedTrips.class);
        assertEquals(2, count(completed));
        SearchView done = searchBox(completed);
        // Of the two completed trips, "western" keeps only SH8802. An empty query then brings both
        // back.
        done.setQuery("western", false);
        assertEquals(1, count(completed));
        assertEquals("SH8802", ((TextView) row(completed, 0).findViewById(R.id.trip_id)).getText().toString());
        done.setQuery("", false);
        assertEquals(2, count(completed));
    }

    @Test
    public void lostConnectionShowsTheBanner() throws Exception {
        InTransit inTransit = list(InTransit.class);
        View banner = inTransit.findViewById(R.id.internetstatus);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a disconnected Wi-Fi one and sends the connectivity
        // broadcast. The screen's receiver runs on the idle that follows, which makes the banner
        // visible.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * Opens the completed list, checks and clicks the trace link in the given row, and builds the
     * trace screen from the intent that click started.
     */
    private TraceActivity trace(int position) throws Exception {
        CompletedTrips completed = list(CompletedTrips.class);
        TextView link = row(completed, position).findViewById(R.id.traceroute);
        assertEquals("Trace route", link.getText().toString());
        link.performClick();
        Intent trace = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TraceActivity.class.getName(), trace.getComponent().getClassName());
        return Robolectric.buildActivity(TraceActivity.class, trace).setup().get();
    }

    @Test
    public void traceSplitsOnAndOffTripPointsAndShowsTheirDistances() throws Exception {
        // The address is set before the trace screen is built.
        geocoderFinds("Hinjewadi, Pune");
        TraceActivity trace = trace(0);
        GoogleMap map = map(trace, R.id.mapsfrag);
        // Two polylines are drawn: the first, red, holds the off-trip points and the second,
        // green, the on-trip points.
        waitFor(() -> map.getPolylines().size() == 2);
        assertEquals("MH12AB1234", text(trace, R.id.vhno));
        assertEquals("Nov 21 2026 08:00 AM - Nov 21 2026 04:00 PM", text(trace, R.id.range));
        Polyline offTrip = map.getPolylines().get(0), onTrip = map.getPolylines().get(1);
        assertEquals(Color.RED, offTrip.getColor());
        assertEquals(2, offTrip.getPoints().size());
        assertEquals(Color.GREEN, onTrip.getColor());
        assertEquals(3, onTrip.getPoints().size());
        assertEquals("110 Km", text(trace, R.id.distance));
        assertEquals("110 Km", text(trace, R.id.ontrip));
        assertEquals("7 Km", text(trace, R.id.offtrip));
        assertEquals("15 Km/hr", text(trace, R.id.avg_speed));
        assertEquals("On Trip", text(trace, R.id.tripstatus));
        assertEquals(2, map.getMarkers().size());
        // The first marker carries the latest timestamp and the given address in its
        // InfoWindowData tag. The map's info window adapter shows that same address.
        Marker newest = map.getMarkers().get(0);
        assertEquals("2026-11-21 16:00:00", ((InfoWindowData) newest.getTag()).getDate());
        assertEquals("Hinjewadi, Pune", ((InfoWindowData) newest.getTag()).getAddress());
        View window = map.getInfoWindowAdapter().getInfoWindow(newest);
        assertEquals("Hinjewadi, Pune", ((TextView) window.findViewById(R.id.address)).getText().toString());
        assertNotNull(map.getCameraTarget());
    }

    @Test
    public void traceIsDrawnWhereTheGeocoderFindsNoAddress() throws Exception {
        // geocoderFinds is not called here. The marker tag's address is expected to be null while
        // the trace is still drawn.
        TraceActivity trace = trace(0);
        GoogleMap map = map(trace, R.id.mapsfrag);
        waitFor(() -> map.getPolylines().size() == 2);
        assertEquals(2, map.getMarkers().size());
        assertNull(((InfoWindowData) map.getMarkers().get(0).getTag()).getAddress());
    }

    @Test
    public void traceShowsDatesInAnotherFormAsTheyCame() throws Exception {
        loggedIn();
        // These dates have no seconds, unlike the ones the list passes, and are expected in the
        // range label unchanged, joined by " - ".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraceActivity.class)
                .putExtra("start_date", "2026-11-21 08:00").putExtra("end_date", "2026-11-21 16:00")
                .putExtra("vehicleId", "301").putExtra("regno", "MH12AB1234");
        TraceActivity trace = Robolectric.buildActivity(TraceActivity.class, intent).setup().get();
        assertEquals("2026-11-21 08:00 - 2026-11-21 16:00", text(trace, R.id.range));
    }

    @Test
    public void vehicleWithoutPositionsShowsTheNoDataMessage() throws Exception {
        geocoderFinds("Whitefield, Bengaluru");
        // Row 1's vehicle has no positions, so the test waits for the no-data view instead of map
        // polylines.
        TraceActivity trace = trace(1);
        waitFor(() -> trace.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // The message names the registration number and the map layout is hidden. Distance and
        // speed fall back to "0 Km" and "N/A".
        assertEquals("Oops! looking like Vehicle : KA01CD5678 device is switch off or internet issue.", text(trace, R.id.nodata));
        assertEquals(View.GONE, trace.findViewById(R.id.map_layout).getVisibility());
        assertEquals("0 Km", text(trace, R.id.distance));
        assertEquals("N/A", text(trace, R.id.avg_speed));
    }

    @Test
    public void completedTripOpensItsDetailsAndItsLrLink() throws Exception {
        CompletedTrips completed = list(CompletedTrips.class);
        ListView items = completed.findViewById(R.id.items);
        items.performItemClick(row(completed, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment details = (DialogFragment) completed.getSupportFragmentManager().getFragments().get(0);
        assertEquals("SH8801", ((TextView) details.getDialog().findViewById(R.id.sid)).getText().toString());
        // Delivered to a person, not a company.
        assertEquals("", ((TextView) details.getDialog().findViewById(R.id.cncompany)).getText().toString());
        // The first row has an LR link that opens a view intent. The second row has none, so its
        // link view is gone.
        TextView lrLink = row(completed, 0).findViewById(R.id.lr);
        assertEquals("LR", lrLink.getText().toString());
        lrLink.performClick();
        Intent lr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, lr.getAction());
        assertEquals(View.GONE, row(completed, 1).findViewById(R.id.lr).getVisibility());
    }
}
