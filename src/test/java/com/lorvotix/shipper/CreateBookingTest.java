/*
 * Tests the booking screen. The origin comes from place suggestions, the destination from the map
 * picker, and the vehicle type and vehicles from lists; it also checks the order of the screen's
 * input checks, the weight limits for each unit and the map picker itself. The helpers act as a
 * user would: choose filters the autocomplete and clicks its first entry; tap sends a touch down
 * and up on a row; pickDestination answers the map picker's intent with a fixed place and
 * coordinates; select sets a spinner and idles the main looper. DeviceGeocoder is installed as a
 * shadow, and its found list supplies the map picker's address.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.shipper.activity.Bookings;
import com.lorvotix.shipper.activity.CreateBooking;
import com.lorvotix.shipper.activity.MapsActivity;
import com.lorvotix.shipper.adapter.RecyclerViewAdapter;
import com.lorvotix.shipper.model.Vehicle;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@Config(shadows = DeviceGeocoder.class)
public class CreateBookingTest extends ServerTest {

    private CreateBooking open() throws Exception {
        loggedIn();
        CreateBooking booking = Robolectric.buildActivity(CreateBooking.class).setup().get();
        // Returns once the material type field has its suggestion adapter, so each test starts
        // from a loaded screen.
        waitFor(() -> ((AutoCompleteTextView) booking.findViewById(R.id.material_type)).getAdapter() != null);
        return booking;
    }

    /** The place suggested for the typed text, picked from the list as the user would. */
    private static void choose(AutoCompleteTextView field, String typed, String suggestion) throws Exception {
        // Runs the adapter's filter as typing would, waits for results and checks the first one.
        // It then sets that text and calls the item click listener for position 0 directly, with a
        // null parent.
        ListAdapter suggestions = field.getAdapter();
        ((Filterable) suggestions).getFilter().filter(typed);
        waitFor(() -> suggestions.getCount() > 0);
        assertEquals(suggestion, suggestions.getItem(0).toString());
        field.setText(suggestion);
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
        settle();
    }

    private static void laidOut(RecyclerView list) {
        // A RecyclerView creates no rows until it is measured and laid out. Without this fixed
        // 1000 by 2000 layout, findViewByPosition and getChildCount would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /** A tap on the list's row, as a finger makes it. */
    private static void tap(RecyclerView list, int position) {
        laidOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches 5 pixels inside the row's top-left corner, and lifts 50 ms later, so the down
        // and up form a short tap on that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The map picker's answer for the destination. */
    private static void pickDestination(CreateBooking booking) {
        // Grants location permission first, expects the map button to open MapsActivity, then
        // returns the place name in returnkey with lat and lng, the extras the picker itself sends
        // back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        booking.findViewById(R.id.map_drop).performClick();
        Intent picker = shadowOf(booking).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(booking).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("returnkey", "Chakan MIDC, Pune").putExtra("lat", 18.7603).putExtra("lng", 73.8636));
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapPickerReturnsTheTappedPlaceWithItsAddress() throws Exception {
        // The shadow geocoder is given this single address, which the test then expects as both
        // the marker title and the returned place.
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Whitefield, Bengaluru, Karnataka");
        DeviceGeocoder.found = Collections.singletonList(address);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // Done is refused with a toast while no place has been tapped.
        maps.findViewById(R.id.done).performClick();
        assertEquals("Tap the map to pick a place", toastText());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped coordinates must come back unchanged, within 1e-9.
        map[0].click(new LatLng(12.9698, 77.75));
        assertEquals("Whitefield, Bengaluru, Karnataka", map[0].getMarkers().get(0).getTitle());
        maps.findViewById(R.id.done).performClick();
        Intent picked = shadowOf(maps).getResultIntent();
        assertEquals("Whitefield, Bengaluru, Karnataka", picked.getStringExtra("returnkey"));
        assertEquals(12.9698, picked.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(77.75, picked.getDoubleExtra("lng", 0), 1e-9);
        assertTrue(maps.isFinishing());
    }

    @Test
    public void bookingIsMadeFromSuggestionsMapPickAndChosenVehicles() throws Exception {
        CreateBooking booking = open();
        AutoCompleteTextView from = booking.findViewById(R.id.from);
        choose(from, "bhiwandi", "Bhiwandi, Thane, Maharashtra, India");
        RecyclerView types = booking.findViewById(R.id.vehicletype);
        waitFor(() -> types.getAdapter() != null);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.vtypes).getVisibility());
        // The origin choice shows the vehicle type section with two types; tapping the first type
        // loads its two vehicles.
        assertEquals(2, types.getAdapter().getItemCount());
        tap(types, 0);
        RecyclerView vehicles = booking.findViewById(R.id.vehiclelist);
        waitFor(() -> vehicles.getAdapter() != null);
        laidOut(vehicles);
        assertEquals(2, vehicles.getChildCount());
        View vehicle = vehicles.getLayoutManager().findViewByPosition(0);
        assertEquals("MH04GH3344", ((TextView) vehicle.findViewById(R.id.reg_no)).getText().toString());
        assertEquals("Ashok Leyland 3118", ((TextView) vehicle.findViewById(R.id.model)).getText().toString());
        ((CheckBox) vehicle.findViewById(R.id.chkSelected)).setChecked(true);
        // The count label follows the tick at once, before anything else is touched.
        assertEquals("1", ((TextView) booking.findViewById(R.id.vehicle_count)).getText().toString());
        ((EditText) vehicle.findViewById(R.id.cost)).setText("21000");
        // The row scrolls away and is reused for the second vehicle; a new row shows the first again.
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) vehicles.getAdapter();
        // Binding the ticked row to position 1 mimics recycling. The first vehicle's tick and the
        // count must survive, so that state lives in the static CreateBooking.vehicles list and
        // not in the row's views.
        RecyclerViewAdapter.ViewHolder reused = (RecyclerViewAdapter.ViewHolder) vehicles.getChildViewHolder(vehicle);
        adapter.onBindViewHolder(reused, 1);
        assertTrue(CreateBooking.vehicles.get(0).isCheckboxChecked());
        assertEquals("1", ((TextView) booking.findViewById(R.id.vehicle_count)).getText().toString());
        RecyclerViewAdapter.ViewHolder fresh = adapter.onCreateViewHolder(vehicles, 0);
        // A new holder bound to position 0 must show the 21000 typed earlier, read back from the
        // model.
        adapter.onBindViewHolder(fresh, 0);
        assertEquals("21000", ((EditText) fresh.itemView.findViewById(R.id.cost)).getText().toString());
        // Rebinds the original row to the first vehicle so the screen is back as before the
        // recycling check.
        adapter.onBindViewHolder(reused, 0);

        pickDestination(booking);
        assertEquals("Chakan MIDC, Pune", ((TextView) booking.findViewById(R.id.to)).getText().toString());

        ((EditText) booking.findViewById(R.id.material_type)).setText("Cement");
        select(booking, R.id.unit, 1);
        ((EditText) booking.findViewById(R.id.weight)).setText("18");
        select(booking, R.id.payment, 1);
        select(booking, R.id.frieght, 1);
        // An account the server no longer has is refused, and the screen stays for another try.
        PrefUtils.setString("user", ASHA.replace("\"id\":\"1\"", "\"id\":\"41\""));
        // Clears earlier toasts so the wait below ends only on the booking's own answer.
        ShadowToast.reset();
        booking.findViewById(R.id.next).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Booking not created", ShadowToast.getTextOfLatestToast());
        assertFalse(booking.isFinishing());
        loggedIn();
        booking.findViewById(R.id.next).performClick();
        waitFor(booking::isFinishing);
        assertEquals("Booking success", ShadowToast.getTextOfLatestToast());

        Bookings list = Robolectric.buildActivity(Bookings.class).setup().get();
        ListView items = list.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        // The new booking is the third of three entries and carries the chosen origin and vehicle.
        assertEquals(3, items.getAdapter().getCount());
        View made = items.getAdapter().getView(2, null, items);
        assertEquals("Bhiwandi, Thane, Maharashtra, India", ((TextView) made.findViewById(R.id.from)).getText().toString());
        assertEquals("MH04GH3344", ((TextView) made.findViewById(R.id.regno)).getText().toString());
    }

    @Test
    public void checksRunInOrderAndStopAtTheFirstGap() throws Exception {
        // A vehicle ticked and priced on an earlier booking screen.
        Vehicle earlier = new Vehicle();
        earlier.setVehicleId(302);
        earlier.setCheckboxChecked(true);
        earlier.setPrice("21000");
        // Set before the screen opens. The last step still expects Please Select Vehicles, so a
        // vehicle left ticked from an earlier screen does not count as a selection here.
        CreateBooking.vehicles = Collections.singletonList(earlier);
        CreateBooking booking = open();
        AutoCompleteTextView from = booking.findViewById(R.id.from);
        AutoCompleteTextView to = booking.findViewById(R.id.to);
        View next = booking.findViewById(R.id.next);
        next.performClick();
        assertEquals("Select Origin", from.getError().toString());
        from.setText("Bhiwandi");
        next.performClick();
        assertEquals("Select Destination", to.getError().toString());
        // Typed origin text passed its check, but typed destination text keeps failing until the
        // map picker supplies the place.
        to.setText("Pune");
        next.performClick();
        assertEquals("Select Destination", to.getError().toString());
        pickDestination(booking);
        next.performClick();
        assertEquals("Enter material Type", ((EditText) booking.findViewById(R.id.material_type)).getError().toString());
        ((EditText) booking.findViewById(R.id.material_type)).setText("Cement");
        next.performClick();
        // Spinner gaps (unit, payment, freight) are reported by toast, and the others by field
        // errors. Position 0 counts as nothing selected, and position 2 is accepted.
        assertEquals("Select Unit", toastText());
        select(booking, R.id.unit, 2);
        next.performClick();
        assertEquals("Enter Weight", ((EditText) booking.findViewById(R.id.weight)).getError().toString());
        ((EditText) booking.findViewById(R.id.weight)).setText("500");
        next.performClick();
        assertEquals("Select Payment Mode", toastText());
        select(booking, R.id.payment, 2);
        next.performClick();
        assertEquals("Select freight Cost", toastText());
        select(booking, R.id.frieght, 2);
        next.performClick();
        assertEquals("Please Select Vehicles", toastText());
    }

    @Test
    public void weightFilterFollowsTheChosenUnit() throws Exception {
        // Under unit 1, the field keeps two whole digits and three decimals: typing 1, 2, 3 gives
        // 12, and .3456 keeps only .345. Switching to unit 2 clears the field and allows five
        // whole digits, so 123456 becomes 12345. Unit 3 allows four, so 12345 becomes 1234.
        CreateBooking booking = open();
        EditText weight = booking.findViewById(R.id.weight);
        select(booking, R.id.unit, 1);
        weight.setText("1");
        weight.append("2");
        weight.append("3");
        assertEquals("12", weight.getText().toString());
        weight.append(".");
        weight.append("3");
        weight.append("4");
        weight.append("5");
        assertEquals("12.345", weight.getText().toString());
        weight.append("6");
        assertEquals("12.345", weight.getText().toString());
        select(booking, R.id.unit, 2);
        assertEquals("", weight.getText().toString());
        weight.setText("1");
        for (char digit : "23456".toCharArray()) weight.append(String.valueOf(digit));
        assertEquals("12345", weight.getText().toString());
        select(booking, R.id.unit, 3);
        weight.setText("1");
        for (char digit : "2345".toCharArray()) weight.append(String.valueOf(digit));
        assertEquals("1234", weight.getText().toString());
    }
}
