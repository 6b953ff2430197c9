/*
 * Tests the logged-in screens: the dashboard's counts, tonnage list and navigation; cancelling a
 * booking from its list; and accepting or rejecting a quote in its dialog. After an accept, the
 * in-transit list shows the new trip and filters it by search text. row builds each list row fresh
 * from the adapter, so every check reads the adapter's current data and not a view already on
 * screen.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorvotix.shipper.activity.Bookings;
import com.lorvotix.shipper.activity.CreateBooking;
import com.lorvotix.shipper.activity.InTransit;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.QuoteResponses;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends ServerTest {

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void dashboardShowsTheCompanysCountsAndTonnageAndOpensTheLists() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The counts are compared only after the bookings label has its prefix, so they are not
        // read before they are filled.
        waitFor(() -> ((ListView) main.findViewById(R.id.tonnage)).getAdapter() != null
                && text(main, R.id.bookings).startsWith("Bookings:"));
        assertEquals("Dashboard", main.getSupportActionBar().getTitle().toString());
        assertEquals("Bookings: 2", text(main, R.id.bookings));
        assertEquals("Quote responses: 1", text(main, R.id.quotes));
        assertEquals("In transit: 1", text(main, R.id.in_transit));
        assertEquals("Completed trips: 2", text(main, R.id.completed));
        ListView tonnage = main.findViewById(R.id.tonnage);
        assertEquals(2, tonnage.getAdapter().getCount());
        View steel = row(tonnage, 0);
        assertEquals("Steel coils", ((TextView) steel.findViewById(R.id.material)).getText().toString());
        main.findViewById(R.id.create_booking).performClick();
        // nextScreen is read right after each click, so each assertion sees the activity that
        // click started.
        assertEquals(CreateBooking.class.getName(), nextScreen(main).getComponent().getClassName());
        settle();
        main.findViewById(R.id.quotes).performClick();
        assertEquals(QuoteResponses.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void cancellingABookingIsSentAndTheListShowsIt() throws Exception {
        loggedIn();
        Bookings bookings = Robolectric.buildActivity(Bookings.class).setup().get();
        ListView list = bookings.findViewById(R.id.items);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("BK501", ((TextView) first.findViewById(R.id.bk_id)).getText().toString());
        // Reject asks for confirmation. The positive button sends the cancel, and the first row is
        // rebuilt until its status reads Cancelled.
        first.findViewById(R.id.reject).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Cancelled".equals(((TextView) row(list, 0).findViewById(R.id.status)).getText().toString()));
        assertEquals("Cancelled", ((TextView) row(list, 0).findViewById(R.id.status)).getText().toString());
    }

    /**
     * Opens the single quote response by clicking its row, then idles so the quote dialog, found
     * later by the tag quote, is shown.
     */
    private QuoteResponses openQuote() throws Exception {
        loggedIn();
        QuoteResponses quotes = Robolectric.buildActivity(QuoteResponses.class).setup().get();
        ListView list = quotes.findViewById(R.id.items);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(row(list, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return quotes;
    }

    private static View dialogView(QuoteResponses quotes) {
        // The dialog's fields sit inside its scroll view, so every lookup starts from it.
        return ((DialogFragment) quotes.getSupportFragmentManager().findFragmentByTag("quote")).getDialog().findViewById(R.id.scroll);
    }

    @Test
    public void acceptingAQuoteNeedsTheConsignmentDetailsAndStartsTheTrip() throws Exception {
        QuoteResponses quotes = openQuote();
        View dialog = dialogView(quotes);
        assertEquals("BK502", ((TextView) dialog.findViewById(R.id.bk_id)).getText().toString());
        // The first accept only reveals the consignor and consignee section and flags the first
        // gap, a company name under three letters. The phone 98444 then fails the ten-digit
        // minimum.
        dialog.findViewById(R.id.accept).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.consignorlayout).getVisibility());
        assertEquals("Enter Consignor Company name should be min 3 letters", ((EditText) dialog.findViewById(R.id.cgcompany)).getError().toString());
        int[] fields = {R.id.cgcompany, R.id.cgperson, R.id.cgphone, R.id.cncompany, R.id.cnperson, R.id.cnphone};
        String[] values = {"Loom House", "Farah Khan", "9833333333", "South Retail", "Arun Nair", "98444"};
        for (int i = 0; i < fields.length; i++) ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        dialog.findViewById(R.id.accept).performClick();
        assertEquals("Enter Consignee Phone Number should be min 10 digit", ((EditText) dialog.findViewById(R.id.cnphone)).getError().toString());
        ((EditText) dialog.findViewById(R.id.cnphone)).setText("9844444444");
        dialog.findViewById(R.id.accept).performClick();
        // Accepting finishes the quote screen. The new trip is one of two in transit, the search
        // whitefield leaves one, and its details show the consignee and capacity.
        waitFor(quotes::isFinishing);
        assertEquals("Trip started successfully", ShadowToast.getTextOfLatestToast());
        InTransit inTransit = Robolectric.buildActivity(InTransit.class).setup().get();
        ListView trips = inTransit.findViewById(R.id.items);
        waitFor(() -> trips.getAdapter() != null);
        assertEquals(2, trips.getAdapter().getCount());
        searchBox(inTransit).setQuery("whitefield", false);
        assertEquals(1, trips.getAdapter().getCount());
        trips.performItemClick(trips.getAdapter().getView(0, null, trips), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ((DialogFragment) inTransit.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertEquals("South Retail", ((TextView) details.findViewById(R.id.cncompany)).getText().toString());
        assertEquals("18 Ton", ((TextView) details.findViewById(R.id.capacity)).getText().toString());
    }

    @Test
    public void rejectingAQuoteNeedsAReasonAndTellsTheCarrier() throws Exception {
        QuoteResponses quotes = openQuote();
        View dialog = dialogView(quotes);
        // The first reject only reveals the reason picker, with a Select Reason toast.
        dialog.findViewById(R.id.reject).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.reject_reason).getVisibility());
        assertEquals("Select Reason", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) dialog.findViewById(R.id.reason)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.reject).performClick();
        assertEquals("Please enter reason", ((EditText) dialog.findViewById(R.id.other_reason)).getError().toString());
        ((EditText) dialog.findViewById(R.id.other_reason)).setText("Found a closer truck");
        dialog.findViewById(R.id.reject).performClick();
        waitFor(quotes::isFinishing);
        assertEquals("Booking Rejected successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(quotes.isFinishing());
    }
}
